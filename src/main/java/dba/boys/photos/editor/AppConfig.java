/*
 * Holds app-wide static settings that other classes read directly: a switch that decides whether
 * banner ads load, ad placement identifiers, and the privacy policy address.
 */
package dba.boys.photos.editor;

public class AppConfig {
    public static boolean adsEnabled = true;

    // Facebook Audience Network placement IDs
    public static String facebookAdId = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    public static String facebookAdIdSecondary = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String facebookAdIdTertiary = "YOUR_FACEBOOK_PLACEMENT_ID_3";

    // Privacy policy page
    public static String privacyPolicyUrl = "http://apps.example/2017/08/privacy-policy.html";
}
