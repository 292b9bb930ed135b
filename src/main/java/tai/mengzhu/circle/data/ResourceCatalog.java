/*
 * Serves the app's fixed picture and color choices from static lists: sticker and avatar mipmap
 * ids, mipmap ids looked up by name, color ints parsed from hex strings, bundled asset paths and
 * five sets of remote image URLs. Each cached list starts empty. Its getter fills it on the first
 * call that finds it empty, then hands the same mutable instance to every later caller. The
 * getters that look resources up by name go through App.getContext(), so the application context
 * must be available when they first run. getAssetBackgrounds alone builds a fresh list on each
 * call.
 */
package tai.mengzhu.circle.data;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bedgb.dfnhg.sfhga.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tai.mengzhu.circle.App;

/**
 * Every member is static, so all callers in the process share one set of lists. The class has no
 * instance state, and nothing here releases the cached lists once they are filled.
 */
public class ResourceCatalog {
    /**
     * Filled by getStickerIds with twenty compile-time R.mipmap ids. It is private, so code
     * elsewhere reaches it only through that getter.
     */
    private static final ArrayList<Integer> stickerIds = new ArrayList<>();
    /**
     * Static Bitmap slots that nothing in this class reads or writes. Any code may assign them,
     * and the static reference keeps the assigned Bitmap reachable until the field is overwritten
     * or set to null.
     */
    public static Bitmap previewBitmap;
    public static Bitmap thumbBitmap;
    /**
     * The final modifier fixes only the list reference; the contents stay public and mutable. Code
     * that reads these fields directly before calling the matching getter sees an empty list.
     * imageUrlsA, B and C are filled by getLandscapeWallpapers, getCuteWallpapers and
     * getAvatarWallpapers.
     */
    public static final ArrayList<String> imageUrlsA = new ArrayList<>();
    public static final ArrayList<String> imageUrlsB = new ArrayList<>();
    public static final ArrayList<String> imageUrlsC = new ArrayList<>();

    /**
     * Filled by getCoolWallpapers and getImageUrlsE. They follow the same rule as the three lists
     * above: public, mutable, and filled on the first getter call.
     */
    public static final ArrayList<String> imageUrlsD = new ArrayList<>();
    public static final ArrayList<String> imageUrlsE = new ArrayList<>();

    /**
     * Returns the shared list of avatar mipmap ids, filling it through loadAvatarIds the first
     * time it is empty. The returned object is the cache itself, so adding or removing through it
     * changes what every later call returns.
     */
    public static ArrayList<Integer> getAvatarIds() {
        // Emptiness is the only not-yet-loaded flag. If a caller clears the returned list, the
        // next call looks up all twenty names again; if a caller removes only some entries, the
        // shortened list is returned as is.
        if (avatarIds.isEmpty())
            loadAvatarIds();
        return avatarIds;
    }

    /**
     * Sixteen #RRGGBB strings, read only by getPaletteColors, which parses them in array order
     * into the middle of its palette.
     */
    private static final String[] colorHexes = new String[]{
            "#F44336", "#E91E63", "#9C27B0", "#673AB7",
            "#3F51B5", "#2196F3", "#03A9F4", "#00BCD4",
            "#009688", "#4CAF50", "#8BC34A", "#CDDC39",
            "#FFEB3B", "#FFC107", "#FF9800", "#FF5722"};
    // The color01..color18 mipmap ids of getColors(); getPaletteColors() keeps its color ints apart.
    private static final ArrayList<Integer> colors = new ArrayList<>();
    /**
     * Cache for getPaletteColors; it holds 18 color ints once built, and stays empty until that
     * method first runs.
     */
    private static final ArrayList<Integer> paletteColors = new ArrayList<>();
    /**
     * Cache for loadPresetColors; it holds 18 opaque color ints once filled through
     * getPresetColors.
     */
    private static final ArrayList<Integer> presetColors = new ArrayList<>();

    /**
     * The 18 color01..color18 mipmap ids.
     */
    public static ArrayList<Integer> getColors() {
        // On the first call that finds the list empty, loadColorIds appends one id per name. If a
        // caller later clears the list, the next call repeats the eighteen lookups rather than
        // adding to old entries.
        if (colors.isEmpty())
            loadColorIds();
        return colors;
    }

    /**
     * Builds 18 entries: opaque black, the 16 hex colors in array order, then fully transparent.
     */
    public static ArrayList<Integer> getPaletteColors() {
        // The block runs once; later calls skip it and return the same 18 entries. For example,
        // "#F44336" parses to 0xFFF44336, because Color.parseColor gives six-digit strings full
        // alpha. So every parsed entry is opaque, and only the final entry has zero alpha.
        if (paletteColors.isEmpty()) {
            // Index 0 is 0xFF000000: full alpha with zero red, green and blue. As a Java int it is
            // negative (-16777216), which is the normal form for ARGB ints with full alpha.
            paletteColors.add(0xFF000000);
            // Indexes 1 through 16 follow colorHexes order exactly, so reordering that array
            // reorders the palette. Color.parseColor throws IllegalArgumentException on a string
            // it cannot parse. That would leave the list partly filled and nonempty, so later
            // calls would return it without retrying.
            for (String hex : colorHexes)
                paletteColors.add(Color.parseColor(hex));
            // The last entry, index 17, is 0x00000000. Its alpha is zero, so drawing with it
            // paints nothing, whatever the other channels hold.
            paletteColors.add(0x00000000);
        }
        return paletteColors;
    }

    /**
     * Returns the shared preset list, filled by loadPresetColors when empty. Like the other cached
     * getters, it hands back the live list, not a copy.
     */
    public static ArrayList<Integer> getPresetColors() {
        if (presetColors.isEmpty())
            loadPresetColors();
        return presetColors;
    }

    /**
     * Unlike the cached getters, this builds and returns a new list on each call, so a caller may
     * change its copy without affecting others. It lists 23 paths, bz01.png through bz23.png, in
     * that order.
     */
    public static List<String> getAssetBackgrounds() {
        List<String> backgroundIds = new ArrayList<>();
        backgroundIds.add("file:///android_asset/bz/bz01.png");
        backgroundIds.add("file:///android_asset/bz/bz02.png");
        backgroundIds.add("file:///android_asset/bz/bz03.png");
        backgroundIds.add("file:///android_asset/bz/bz04.png");
        backgroundIds.add("file:///android_asset/bz/bz05.png");
        backgroundIds.add("file:///android_asset/bz/bz06.png");
        backgroundIds.add("file:///android_asset/bz/bz07.png");
        backgroundIds.add("file:///android_asset/bz/bz08.png");
        backgroundIds.add("file:///android_asset/bz/bz09.png");
        backgroundIds.add("file:///android_asset/bz/bz10.png");
        backgroundIds.add("file:///android_asset/bz/bz11.png");
        backgroundIds.add("file:///android_asset/bz/bz12.png");
        backgroundIds.add("file:///android_asset/bz/bz13.png");
        backgroundIds.add("file:///android_asset/bz/bz14.png");
        backgroundIds.add("file:///android_asset/bz/bz15.png");
        backgroundIds.add("file:///android_asset/bz/bz16.png");
        backgroundIds.add("file:///android_asset/bz/bz17.png");
        backgroundIds.add("file:///android_asset/bz/bz18.png");
        backgroundIds.add("file:///android_asset/bz/bz19.png");
        backgroundIds.add("file:///android_asset/bz/bz20.png");
        backgroundIds.add("file:///android_asset/bz/bz21.png");
        backgroundIds.add("file:///android_asset/bz/bz22.png");
        backgroundIds.add("file:///android_asset/bz/bz23.png");
        return backgroundIds;
    }

    /**
     * Returns imageUrlsA, filling it with thirty remote JPEG URLs on the first call that finds it
     * empty. Entries keep insertion order, so a list position stays stable across calls for
     * callers that store an index.
     */
    public static List<String> getLandscapeWallpapers() {
        // When the list is already nonempty the block adds nothing, so repeated calls do not
        // append a second copy of the thirty URLs.
        if (imageUrlsA.isEmpty()) {
            // Each URL carries w and h query values as literal text. This class only stores the
            // strings and never reads or parses those values.
            imageUrlsA.add("https://img2.baidu.com/it/u=1952402250,1711594416&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img0.baidu.com/it/u=886268869,1662830098&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img1.baidu.com/it/u=3666274432,2224696686&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsA.add("https://img0.baidu.com/it/u=4245391110,2737142142&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1422");
            imageUrlsA.add("https://img1.baidu.com/it/u=2000297076,4055040596&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img2.baidu.com/it/u=2194960499,3023502612&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsA.add("https://img2.baidu.com/it/u=3128103336,1263718621&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img1.baidu.com/it/u=4204028602,1458635287&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img2.baidu.com/it/u=3447825538,1695924303&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img2.baidu.com/it/u=315937126,663145375&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img2.baidu.com/it/u=421583916,504923263&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img1.baidu.com/it/u=1698219067,1831261390&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img1.baidu.com/it/u=2290064899,1771809901&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img0.baidu.com/it/u=93212075,1189509132&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsA.add("https://img2.baidu.com/it/u=139431662,288646378&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1085");
            imageUrlsA.add("https://img0.baidu.com/it/u=3816629219,1389940158&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1085");
            imageUrlsA.add("https://img1.baidu.com/it/u=3678084812,471050498&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsA.add("https://img1.baidu.com/it/u=2416864097,2066972&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1088");
            imageUrlsA.add("https://img0.baidu.com/it/u=755235272,1947237904&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1112");
            imageUrlsA.add("https://img1.baidu.com/it/u=3053296086,3702682938&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img1.baidu.com/it/u=469754203,3044689963&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1085");
            imageUrlsA.add("https://img0.baidu.com/it/u=1248797064,1590043212&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img2.baidu.com/it/u=3255850336,1369182796&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img1.baidu.com/it/u=2856799406,1143950999&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1081");
            imageUrlsA.add("https://img2.baidu.com/it/u=2280729047,617437882&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img0.baidu.com/it/u=1220580125,3335509156&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsA.add("https://img2.baidu.com/it/u=586321290,1460015670&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsA.add("https://img2.baidu.com/it/u=1596194468,3627027506&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsA.add("https://img0.baidu.com/it/u=4243555677,3172657561&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsA.add("https://img2.baidu.com/it/u=470098770,901379030&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");

        }
        // The returned List is the public static field itself, the same object a caller gets by
        // reading imageUrlsA directly after this method has run.
        return imageUrlsA;
    }

    /**
     * Same fill-once pattern as getLandscapeWallpapers: it writes 27 URLs into imageUrlsB and
     * returns that shared list.
     */
    public static List<String> getCuteWallpapers() {
        if (imageUrlsB.isEmpty()) {
            imageUrlsB.add("https://img0.baidu.com/it/u=130979754,1269042488&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1454");
            imageUrlsB.add("https://img0.baidu.com/it/u=1136670768,1286573262&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img1.baidu.com/it/u=1984463316,3991513415&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1400");
            imageUrlsB.add("https://img0.baidu.com/it/u=1355715699,3016384228&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1400");
            imageUrlsB.add("https://img0.baidu.com/it/u=139197864,2906282046&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img0.baidu.com/it/u=2298236923,4207489198&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889");
            imageUrlsB.add("https://img0.baidu.com/it/u=1004901210,1246706788&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img1.baidu.com/it/u=4183981736,248948343&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889");
            imageUrlsB.add("https://img2.baidu.com/it/u=3943425628,3599734655&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img0.baidu.com/it/u=2570484626,4216447215&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img1.baidu.com/it/u=1750606295,1626361768&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img2.baidu.com/it/u=4273657475,3212246553&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img1.baidu.com/it/u=1218847269,549938690&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img0.baidu.com/it/u=3448753143,1872722597&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img0.baidu.com/it/u=3980213298,1927652484&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img2.baidu.com/it/u=673197452,150194153&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=892");
            imageUrlsB.add("https://img0.baidu.com/it/u=1369210844,304303361&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img1.baidu.com/it/u=1602448534,2837162634&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img1.baidu.com/it/u=2386068793,1217548756&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsB.add("https://img0.baidu.com/it/u=4254920959,3837681004&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img1.baidu.com/it/u=1491235866,3768234484&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img0.baidu.com/it/u=685983165,2626104012&fm=253&fmt=auto&app=138&f=JPEG?w=380&h=824");
            imageUrlsB.add("https://img0.baidu.com/it/u=1386095901,1111853879&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img0.baidu.com/it/u=3832371531,2574855420&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1084");
            imageUrlsB.add("https://img0.baidu.com/it/u=501303171,3493812996&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img1.baidu.com/it/u=593011981,63618022&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsB.add("https://img2.baidu.com/it/u=1872948208,957798647&fm=253&fmt=auto&app=120&f=JPEG?w=684&h=1216");
        }
        return imageUrlsB;
    }

    /**
     * Fills imageUrlsC with 27 URLs on the first call that finds it empty, then returns it. Unlike
     * getAvatarIds, it returns remote URL strings, not mipmap ids.
     */
    public static List<String> getAvatarWallpapers() {
        if (imageUrlsC.isEmpty()) {
            imageUrlsC.add("https://img2.baidu.com/it/u=1749380071,303802662&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1118");
            imageUrlsC.add("https://img1.baidu.com/it/u=2570698199,3059686097&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsC.add("https://img0.baidu.com/it/u=2893731278,291058794&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsC.add("https://img1.baidu.com/it/u=1171518305,1074981582&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1057");
            imageUrlsC.add("https://img1.baidu.com/it/u=906087459,1099072329&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1084");
            imageUrlsC.add("https://img2.baidu.com/it/u=2220955729,51280690&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1119");
            imageUrlsC.add("https://img1.baidu.com/it/u=3482784952,2393455401&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsC.add("https://img1.baidu.com/it/u=2709124692,3188627904&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750");
            imageUrlsC.add("https://img1.baidu.com/it/u=268839777,1594215951&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1105");
            imageUrlsC.add("https://img2.baidu.com/it/u=738633205,804735643&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsC.add("https://img1.baidu.com/it/u=3703678854,533067627&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsC.add("https://img1.baidu.com/it/u=4254869411,3013102716&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1064");
            imageUrlsC.add("https://img1.baidu.com/it/u=3812874306,2062625596&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsC.add("https://img1.baidu.com/it/u=3148125496,860121231&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsC.add("https://img2.baidu.com/it/u=1549536259,3339707983&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1099");
            imageUrlsC.add("https://img1.baidu.com/it/u=1537968527,1064075285&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1084");
            imageUrlsC.add("https://img2.baidu.com/it/u=391133264,2635703177&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1083");
            imageUrlsC.add("https://img1.baidu.com/it/u=1051583543,2339021377&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1085");
            imageUrlsC.add("https://img0.baidu.com/it/u=2583393973,843212039&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1099");
            imageUrlsC.add("https://img2.baidu.com/it/u=43262052,3910923543&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1081");
            imageUrlsC.add("https://img1.baidu.com/it/u=979604429,81616267&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsC.add("https://img1.baidu.com/it/u=1389948527,3365105941&fm=253&fmt=auto&app=138&f=JPEG?w=380&h=823");
            imageUrlsC.add("https://img2.baidu.com/it/u=3342068738,3190890856&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsC.add("https://img0.baidu.com/it/u=599909530,1826380228&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1100");
            imageUrlsC.add("https://img2.baidu.com/it/u=641582708,2951828231&fm=253&fmt=auto&app=138&f=JPEG?w=380&h=726");
            imageUrlsC.add("https://img1.baidu.com/it/u=3660270939,3691347818&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1084");
            imageUrlsC.add("https://img2.baidu.com/it/u=1046072630,2058898957&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1105");

        }
        return imageUrlsC;
    }

    /**
     * Fills imageUrlsD with 27 URL entries the first time it is empty and returns the shared list.
     * List positions match the order of the add calls below.
     */
    public static List<String> getCoolWallpapers() {
        if (imageUrlsD.isEmpty()) {
            imageUrlsD.add("https://img1.baidu.com/it/u=3122244069,3013540830&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1083");
            imageUrlsD.add("https://img0.baidu.com/it/u=1808052193,853732568&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsD.add("https://img0.baidu.com/it/u=1808052193,853732568&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsD.add("https://img1.baidu.com/it/u=3291334434,183964396&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1012");
            imageUrlsD.add("https://img2.baidu.com/it/u=2506173779,2954234315&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img1.baidu.com/it/u=3328313589,2825548914&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1455");
            imageUrlsD.add("https://img0.baidu.com/it/u=3594564957,1034951433&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img2.baidu.com/it/u=1828914231,261204064&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1109");
            imageUrlsD.add("https://img1.baidu.com/it/u=3130588119,1156065153&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img1.baidu.com/it/u=2421821104,3209758481&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1012");
            imageUrlsD.add("https://img1.baidu.com/it/u=2761150920,2738567487&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1109");
            imageUrlsD.add("https://img2.baidu.com/it/u=3747749070,3174100161&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1081");
            imageUrlsD.add("https://img2.baidu.com/it/u=2195900047,2715229203&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsD.add("https://img0.baidu.com/it/u=2284255159,717384839&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=857");
            imageUrlsD.add("https://img0.baidu.com/it/u=2655357467,1178669523&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1109");
            imageUrlsD.add("https://img0.baidu.com/it/u=292733918,3531627835&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1422");
            imageUrlsD.add("https://img1.baidu.com/it/u=3041499908,1718174188&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img1.baidu.com/it/u=3169537987,2030835525&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1084");
            imageUrlsD.add("https://img0.baidu.com/it/u=2620946821,3067157559&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img1.baidu.com/it/u=884619588,3065141836&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img0.baidu.com/it/u=169471656,3850805807&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsD.add("https://img1.baidu.com/it/u=2793243999,1695379984&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img0.baidu.com/it/u=678066870,645953045&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1081");
            imageUrlsD.add("https://img0.baidu.com/it/u=657562160,2380557626&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1083");
            imageUrlsD.add("https://img2.baidu.com/it/u=910332517,2236096966&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img0.baidu.com/it/u=1186237233,1513758286&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsD.add("https://img1.baidu.com/it/u=3098202704,1309702435&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1111");
        }
        return imageUrlsD;
    }

    /**
     * Fills imageUrlsE with 27 URLs on the first call that finds it empty, and returns that same
     * shared instance on every call.
     */
    public static List<String> getImageUrlsE() {
        if (imageUrlsE.isEmpty()) {
            imageUrlsE.add("https://img1.baidu.com/it/u=1721397294,398510516&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1428");
            imageUrlsE.add("https://img2.baidu.com/it/u=2602661735,1905470529&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1427");
            imageUrlsE.add("https://img0.baidu.com/it/u=1134971388,2589171509&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1087");
            imageUrlsE.add("https://img2.baidu.com/it/u=4059218532,1346403643&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img2.baidu.com/it/u=2657932588,1710295136&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=893");
            imageUrlsE.add("https://img2.baidu.com/it/u=1584329293,710785446&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1082");
            imageUrlsE.add("https://img2.baidu.com/it/u=1790407592,396944564&fm=253&fmt=auto&app=120&f=JPEG?w=547&h=1216");
            imageUrlsE.add("https://img0.baidu.com/it/u=383679327,4250327174&fm=253&fmt=auto&app=120&f=JPEG?w=561&h=1215");
            imageUrlsE.add("https://img1.baidu.com/it/u=3757408544,1667192589&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889");
            imageUrlsE.add("https://img0.baidu.com/it/u=2397673545,1956329516&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img1.baidu.com/it/u=72615545,3270590024&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=3143071251,3196669824&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsE.add("https://img1.baidu.com/it/u=887429262,672853821&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=3533479134,3860930073&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img1.baidu.com/it/u=2419106450,1563173707&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=1109");
            imageUrlsE.add("https://img2.baidu.com/it/u=4274032993,4023710069&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img2.baidu.com/it/u=3426961589,2268987569&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img1.baidu.com/it/u=4058415703,2306132528&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=3176558087,1992097598&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img1.baidu.com/it/u=3193311633,1415371595&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=1082");
            imageUrlsE.add("https://img0.baidu.com/it/u=1308067628,3979743392&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img2.baidu.com/it/u=10531043,2805793939&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=2450475071,949021205&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=889");
            imageUrlsE.add("https://img0.baidu.com/it/u=3997335894,1449167761&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=2726123170,1209112613&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=3960097402,4180438796&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
            imageUrlsE.add("https://img0.baidu.com/it/u=1590859850,2115471529&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=1422");
        }
        return imageUrlsE;
    }


    /**
     * Returns twenty sticker ids, ic_sticker01 through ic_sticker20, in order. These are R.mipmap
     * constants fixed at build time, so unlike loadColorIds and loadAvatarIds this needs no
     * Context.
     */
    public static ArrayList<Integer> getStickerIds() {
        // Filling only when empty keeps the list at twenty entries across calls. If a caller
        // removes some but not all entries, the remainder is returned as is.
        if (stickerIds.isEmpty()) {
            stickerIds.add(R.mipmap.ic_sticker01);
            stickerIds.add(R.mipmap.ic_sticker02);
            stickerIds.add(R.mipmap.ic_sticker03);
            stickerIds.add(R.mipmap.ic_sticker04);
            stickerIds.add(R.mipmap.ic_sticker05);
            stickerIds.add(R.mipmap.ic_sticker06);
            stickerIds.add(R.mipmap.ic_sticker07);
            stickerIds.add(R.mipmap.ic_sticker08);
            stickerIds.add(R.mipmap.ic_sticker09);
            stickerIds.add(R.mipmap.ic_sticker10);
            stickerIds.add(R.mipmap.ic_sticker11);
            stickerIds.add(R.mipmap.ic_sticker12);
            stickerIds.add(R.mipmap.ic_sticker13);
            stickerIds.add(R.mipmap.ic_sticker14);
            stickerIds.add(R.mipmap.ic_sticker15);
            stickerIds.add(R.mipmap.ic_sticker16);
            stickerIds.add(R.mipmap.ic_sticker17);
            stickerIds.add(R.mipmap.ic_sticker18);
            stickerIds.add(R.mipmap.ic_sticker19);
            stickerIds.add(R.mipmap.ic_sticker20);
        }
        return stickerIds;
    }

    // Looks up the mipmap resources color01..color18 by name.
    private static void loadColorIds() {
        // Each name is built with "color%02d", so i = 7 gives "color07" and i = 12 gives
        // "color12". getIdentifier returns 0 for a name with no matching mipmap, so a missing
        // resource adds a 0 entry rather than throwing, and the list still ends with 18 entries.
        // Locale.CHINA fixes the formatting locale, and %02d emits ASCII digits there.
        for (int i = 1; i <= 18; i++)
            colors.add(App.getContext().getResources().getIdentifier(
                    String.format(Locale.CHINA, "color%02d", i), "mipmap",
                    App.getContext().getPackageName()));
    }

    /**
     * Appends eighteen opaque colors in fixed order, and is reached only when presetColors is
     * empty, so the set is added at most once per fill. Each six-digit string gets alpha 0xFF; for
     * example, "#808080" becomes 0xFF808080, a mid gray.
     */
    private static void loadPresetColors() {
        presetColors.add(Color.parseColor("#F5C2CB"));
        presetColors.add(Color.parseColor("#E8A76B"));
        presetColors.add(Color.parseColor("#B72519"));
        presetColors.add(Color.parseColor("#5AC539"));
        presetColors.add(Color.parseColor("#0000C0"));
        presetColors.add(Color.parseColor("#B3C7D2"));
        presetColors.add(Color.parseColor("#C8C840"));
        presetColors.add(Color.parseColor("#B725C1"));
        presetColors.add(Color.parseColor("#5AC5C6"));
        presetColors.add(Color.parseColor("#A58ABA"));
        presetColors.add(Color.parseColor("#CD7692"));
        presetColors.add(Color.parseColor("#F9DBC9"));
        presetColors.add(Color.parseColor("#DED284"));
        presetColors.add(Color.parseColor("#EA6585"));
        presetColors.add(Color.parseColor("#C5D696"));
        presetColors.add(Color.parseColor("#808080"));
        presetColors.add(Color.parseColor("#E18677"));
        presetColors.add(Color.parseColor("#4496C3"));
    }

    /**
     * Declared after the methods that use it. Java allows this because static field initializers
     * run at class initialization, and none of the earlier initializers call getAvatarIds.
     */
    private static final ArrayList<Integer> avatarIds = new ArrayList<>();

    // Looks up the mipmap resources tx01..tx20 by name.
    private static void loadAvatarIds() {
        // Clearing first means the list always ends with exactly twenty entries after this method,
        // even if it is ever called on a nonempty list, instead of gaining a second set.
        avatarIds.clear();
        // Builds "tx01" through "tx20" with the same %02d padding as loadColorIds. A name with no
        // matching mipmap gives id 0 from getIdentifier. App.getContext() must return a Context at
        // this point, or the lookup cannot run.
        for (int i = 1; i <= 20; i++)
            avatarIds.add(App.getContext().getResources().getIdentifier(
                    String.format(Locale.CHINA, "tx%02d", i), "mipmap",
                    App.getContext().getPackageName()));
    }
}
