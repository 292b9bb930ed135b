/*
 * Supplies fixed pairs of a title and an image URL string: each BzModel holds one pair, and the
 * static methods build ready-made lists of them. getData returns a short list of titled entries,
 * while getPic1 through getPic4 each return untitled entries that carry only a URL. The methods
 * share no state and take no input; every call allocates a new ArrayList and fills it in a fixed
 * order, so a caller may modify its result without affecting any other call. Nothing here fetches,
 * checks or parses the URLs; they are stored as plain strings for whatever code reads the img
 * field.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder with public, non-final fields and no getters, equals or hashCode, so two instances
 * built from the same title and URL are still distinct objects and compare unequal under equals.
 */
public class BzModel {

    /**
     * Label text; only the four getData entries set a non-empty value, and every entry from the
     * getPic methods stores the empty string here rather than null.
     */
    public String title;
    /**
     * Absolute image URL kept exactly as written, including percent-encoded segments and query
     * strings; both http and https addresses occur in these lists, so code that loads them must
     * accept both schemes.
     */
    public String img;

    /**
     * Stores both arguments as given with no null, empty or format check, so a null title or img
     * passes straight through to anyone reading the fields.
     */
    public BzModel(String title, String img) {
        this.title = title;
        this.img = img;
    }

    /**
     * Builds four titled entries; the order of the add calls is the order callers see, so the
     * first title added is always at index 0 and the last at index 3.
     */
    public static List<BzModel> getData() {
        // A fresh list on every call; since nothing is cached, repeated calls return equal content
        // but different list and element objects.
        List<BzModel> list = new ArrayList<>();
        list.add(new BzModel("排行", "https://img2.baidu.com/it/u=1982050248,957723131&fm=253&fmt=auto&app=138&f=JPEG?w=811&h=800"));
        list.add(new BzModel("可爱", "https://img1.baidu.com/it/u=766325664,1600636991&fm=253&fmt=auto&app=138&f=JPEG?w=588&h=500"));
        list.add(new BzModel("热门", "https://img1.baidu.com/it/u=2215324926,1772471203&fm=253&fmt=auto&app=138&f=JPEG?w=1010&h=800"));
        list.add(new BzModel("风景", "https://img0.baidu.com/it/u=3785072796,3707667099&fm=253&fmt=auto&app=120&f=JPEG?w=823&h=800"));
        // Returns the mutable ArrayList itself; changes a caller makes to it stay local because no
        // other call shares it.
        return list;
    }

    /**
     * Returns sixteen untitled entries in insertion order, indices 0 to 15.
     */
    public static List<BzModel> getPic1() {
        List<BzModel> list = new ArrayList<>();
        // The empty title marks an image-only entry; every add in this method follows the same
        // pattern, with only the URL changing.
        list.add(new BzModel("", "https://img1.baidu.com/it/u=4113811092,4042139404&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=515"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F70dbed32-77ca-4886-a5cc-4bd77af01cc2%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744785622&t=4b212ac22eb87a3aecc37e251133fe42"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F3d46371a-9248-4649-928a-5e988b88e37c%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744785622&t=fc03bf55f076f90e7541b2c464ebe0a5"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F94192e32-7626-1082-46c8-6b179c708385%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744785814&t=909b8b939738d6a77837299845872503"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fcfd20ed7-9a04-130a-8210-1e405c56d074%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744785814&t=22ff3ac353a00215b479c47fced31ffc"));
        // Entries are kept exactly as added, repeats included: this URL is identical to the one
        // just before it, so indices 4 and 5 refer to the same image.
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Fcfd20ed7-9a04-130a-8210-1e405c56d074%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744785814&t=22ff3ac353a00215b479c47fced31ffc"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2F267906d2-b3ac-5285-f0a6-ef9f2e3ab269%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744785814&t=5f45519146090ecc04506cedcbb1ad2e"));
        list.add(new BzModel("", "http://img0.baidu.com/it/u=2025002985,4214834302&fm=253&app=138&f=JPEG?w=1068&h=677"));
        list.add(new BzModel("", "http://img0.baidu.com/it/u=1662563650,1039850505&fm=253&app=138&f=JPEG?w=1068&h=730"));
        list.add(new BzModel("", "http://img1.baidu.com/it/u=3005278430,2247967234&fm=253&app=138&f=JPEG?w=1112&h=800"));
        list.add(new BzModel("", "http://img2.baidu.com/it/u=3572813797,2936816043&fm=253&app=138&f=JPEG?w=1083&h=800"));
        // The next five URLs share one path prefix and differ in their encoded segment and
        // trailing file number, 1.png through 5.png, which fill indices 11 to 15.
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MQ%3D%3D%27/1.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0%27/2.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0XzE3MzQxMDc1MjAuODkxMTYyMg%3D%3D%27/3.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0XzE3MzQxMDc1MjAuODkxMTYyMl8xNzM0MTA3NTIxLjIyMzM0NjI%3D%27/4.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0XzE3MzQxMDc1MjAuODkxMTYyMl8xNzM0MTA3NTIxLjIyMzM0NjJfMTczNDEwNzUyMS41NzEyOTQ%3D%27/5.png"));
        // Each call returns a new mutable list, so a caller that removes or reorders items does
        // not disturb the next call's result.
        return list;
    }

    /**
     * Returns sixteen untitled entries mixing http and https URLs, in insertion order.
     */
    public static List<BzModel> getPic2() {
        List<BzModel> list = new ArrayList<>();
        list.add(new BzModel("", "https://wx1.sinaimg.cn/mw1024/007bTucCgy1hurmur8efsj30zn0uoagz.jpg"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=2702211307,1590651891&fm=253&fmt=auto&app=138&f=JPEG?w=707&h=500"));
        list.add(new BzModel("", "https://b0.bdstatic.com/0ea7ee6cfcba08a91d98ad73f7ff7969.jpg"));
        // These five URLs share one path prefix but appear out of file-number order, 0, 4, 1, 3
        // and 6, and the list keeps exactly that order at indices 3 to 7.
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NQ%3D%3D%27/0.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0XzE3MzQxMDc1MjAuODkxMTYyMl8xNzM0MTA3NTIxLjIyMzM0NjI%3D%27/4.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MQ%3D%3D%27/1.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0XzE3MzQxMDc1MjAuODkxMTYyMg%3D%3D%27/3.png"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%275YWo6ZSu55uY5Zu%2B54mHXzE3MzQxMDc1MTkuMjYxMjU1NV8xNzM0MTA3NTE5LjgxMDk1MV8xNzM0MTA3NTIwLjM0NjQ0XzE3MzQxMDc1MjAuODkxMTYyMl8xNzM0MTA3NTIxLjIyMzM0NjJfMTczNDEwNzUyMS41NzEyOTRfMTczNDEwNzUyMS45NDg0MTQ2%27/6.png"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=4276611256,2660355349&fm=253&fmt=auto&app=138&f=JPEG?w=779&h=500"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=1858239019,3047233589&fm=253&fmt=auto&app=138&f=JPEG?w=669&h=500"));
        list.add(new BzModel("", "http://img1.baidu.com/it/u=1416883056,2169913470&fm=253&app=138&f=JPEG?w=1042&h=800"));
        list.add(new BzModel("", "http://img0.baidu.com/it/u=3606767088,2515914246&fm=253&app=138&f=JPEG?w=1053&h=800"));
        list.add(new BzModel("", "http://img1.baidu.com/it/u=3874561801,445462846&fm=253&app=138&f=JPEG?w=1050&h=800"));
        list.add(new BzModel("", "https://miaobi-lite.bj.bcebos.com/miaobi/5mao/b%276L%2BF6aOe6ZSu55uY5o6o6I2Q55qu6IKk5Lmd6ZSuXzE3Mjk2Nzc2NTkuMjAyMzIzXzE3Mjk2Nzc2NTkuODA0NjkzNV8xNzI5Njc3NjYwLjMzOTk1MDZfMTcyOTY3NzY2MC42Mzk3NTIx%27/3.png"));
        // This URL and the next are identical, so indices 14 and 15 of the returned list refer to
        // the same image.
        list.add(new BzModel("", "https://p0.meituan.net/imgupload/df630d6277f5bff9abdc4aa9495ca1a832254.webp%40watermark%3D0"));
        list.add(new BzModel("", "https://p0.meituan.net/imgupload/df630d6277f5bff9abdc4aa9495ca1a832254.webp%40watermark%3D0"));
        return list;
    }

    /**
     * Returns sixteen untitled entries: thirteen from the first block of adds, then three more
     * after the blank line.
     */
    public static List<BzModel> getPic3() {
        List<BzModel> list = new ArrayList<>();
        list.add(new BzModel("", "https://p8.itc.cn/q_70/images03/20220511/6e9452c16cd745b3a0d0eb79706d80a7.jpeg"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=1901687078,1070717194&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=400"));
        list.add(new BzModel("", "http://t15.baidu.com/it/u=1107967526,880907006&fm=224&app=112&f=JPEG?w=500&h=500"));
        list.add(new BzModel("", "https://wx2.sinaimg.cn/mw1024/007WMCX2gy1hrizb2qdo2j30zu0vjdlf.jpg"));
        list.add(new BzModel("", "http://t13.baidu.com/it/u=4084907457,634743160&fm=224&app=112&f=JPEG?w=500&h=500"));
        list.add(new BzModel("", "https://img1.baidu.com/it/u=3456952883,426114040&fm=253&fmt=auto&app=138&f=JPEG?w=632&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=1396343041,2190278786&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=397"));
        // This URL and the next are identical, so indices 7 and 8 refer to the same image.
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F23154c79-a8da-489a-9544-f94a9de1e58f%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744786389&t=ddd8e37b94f6d29df045d48ba027fbb1"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F23154c79-a8da-489a-9544-f94a9de1e58f%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744786389&t=ddd8e37b94f6d29df045d48ba027fbb1"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F3aa3b619-e3e7-47d5-8f36-51feaf663f53%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744786389&t=61686715469501ad119923153f6dbfc6"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fci.xiaohongshu.com%2Ffbb06c4c-5d33-38b5-8fcf-e191a40293e1%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fci.xiaohongshu.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744786467&t=045f620386807e55313b58910884ad47"));
        list.add(new BzModel("", "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fc-ssl.duitang.com%2Fuploads%2Fitem%2F202002%2F03%2F20200203144317_bemla.thumb.400_0.jpg&refer=http%3A%2F%2Fc-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1744786552&t=326641046d2f32279dd1d0ae0674fd52"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=1656128163,1747480372&fm=253&fmt=auto&app=138&f=JPEG?w=683&h=500"));

        // These three adds all use one URL, so indices 13, 14 and 15 hold three separate objects
        // pointing at the same image.
        list.add(new BzModel("", "https://img0.baidu.com/it/u=1377807897,655864730&fm=253&fmt=auto&app=138&f=PNG?w=518&h=475"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=1377807897,655864730&fm=253&fmt=auto&app=138&f=PNG?w=518&h=475"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=1377807897,655864730&fm=253&fmt=auto&app=138&f=PNG?w=518&h=475"));
        // The count comes to sixteen, matching getPic1 and getPic2; the blank line above does not
        // change indexing.
        return list;
    }

    /**
     * Returns sixteen untitled entries whose URLs are all different, in insertion order; one uses
     * http and the rest https.
     */
    public static List<BzModel> getPic4() {
        List<BzModel> list = new ArrayList<>();
        list.add(new BzModel("", "https://img2.baidu.com/it/u=3660774249,3319929183&fm=253&fmt=auto&app=138&f=JPEG?w=536&h=500"));
        // The one http address in this list; the string is stored unchanged, like every other URL
        // here.
        list.add(new BzModel("", "http://img0.baidu.com/it/u=1979125277,1269073666&fm=253&app=138&f=JPEG?w=586&h=500"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=632530227,1447627683&fm=253&fmt=auto&app=138&f=JPEG?w=886&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=3030919629,1349426834&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=3961790428,1105890973&fm=253&fmt=auto&app=138&f=JPEG?w=660&h=500"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=3790930673,164054883&fm=253&fmt=auto&app=138&f=JPEG?w=711&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=2332259341,543146082&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=502"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=4031182958,1911708472&fm=253&fmt=auto&app=138&f=JPEG?w=657&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=3793642228,1933123530&fm=253&fmt=auto&app=120&f=JPEG?w=586&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=2506794168,3343533755&fm=253&fmt=auto&app=138&f=JPEG?w=679&h=500"));
        list.add(new BzModel("", "https://img2.baidu.com/it/u=910525368,2337249921&fm=253&fmt=auto&app=138&f=JPEG?w=649&h=500"));
        list.add(new BzModel("", "https://img1.baidu.com/it/u=3731585145,1187080045&fm=253&fmt=auto&app=138&f=JPEG?w=639&h=500"));
        list.add(new BzModel("", "https://t14.baidu.com/it/u=524940367,3526204749&fm=224&app=112&f=JPEG?w=500&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=894833004,2189547140&fm=253&fmt=auto&app=138&f=JPEG?w=519&h=500"));
        list.add(new BzModel("", "https://img0.baidu.com/it/u=1855206409,3208040653&fm=253&fmt=auto&app=138&f=JPEG?w=570&h=500"));
        // Last add, so this entry lands at index 15 of the returned list.
        list.add(new BzModel("", "https://img1.baidu.com/it/u=3590216583,2681480060&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=500"));
        return list;
    }
}
