/*
 * Pairs a drawable resource id with a title for one list row.
 */
package photo.video.tool.editor.downloadaadharcard;

public class Adhaar {
	public int icon;
	public String title;
	public Adhaar(int icon, String title)
	{
		this.icon = icon;
		this.title = title;
	}
}
