/*
 * Declares an empty class with no members.
 */
package photo.video.tool.editor.downloadaadharcard.splashexit.pubads;

public class PublisherInterstitial {
}
