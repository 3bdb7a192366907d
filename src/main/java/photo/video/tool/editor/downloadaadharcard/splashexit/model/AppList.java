/*
 * Plain mutable holder of one app's display name, store package name and icon URL, filled by the
 * parser.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.model;

/**
 * One promoted app of the app-list server.
 */
public class AppList {
    public String name;
    public String packageName;
    public String iconUrl;

    public AppList(String name, String packageName, String iconUrl) {
        this.name = name;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
    }
}
