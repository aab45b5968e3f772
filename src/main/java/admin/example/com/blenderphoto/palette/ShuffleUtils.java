/*
 * Keeps a shared, lazily built list of ColorSet palettes and hands back the colors of one of them,
 * chosen with a Random the caller supplies. The public pick method first calls populate, which
 * fills the static list only on the first call, and then draws one index into that list. Depending
 * on shouldSort, pick returns the set's sorted or its original int array. The list is static, so
 * all callers share the same entries once it is filled. Any exception along the way is caught and
 * turned into a null result rather than passed on to the caller.
 */
package admin.example.com.blenderphoto.palette;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * All members are static, so callers use the class without making an instance, and every caller in
 * the process reads the same palette list.
 */
public class ShuffleUtils {
    /**
     * Filled by populate on the first pick call and reused after that. The order of the add calls
     * fixes which palette a given index from nextInt selects: index 0 is the first entry added.
     */
    private static List<ColorSet> colorSets = new ArrayList<>();
    private static List<ColorSet> colorSetsReverse = new ArrayList<>();

    /**
     * Fill the list with the built-in color sets, once.
     */
    private static void populate() {
        // The list is filled only while it is empty, so the long run of add calls happens once.
        // For example, the first pick sees size 0 and adds 197 entries, and a second pick sees
        // size 197 and skips the block. Because size never goes below zero, the test amounts to an
        // emptiness check.
        if (colorSets.size() <= 0) {
            // Each entry passes five int color values to ColorSet, and pick later returns either
            // its sorted or its original array. Adding, removing or reordering entries changes the
            // list size used as the nextInt bound and shifts which palette each drawn index maps
            // to.
            colorSets.add(new ColorSet(-7594467, -2209497, -11826567, -3090071, -357568));
            colorSets.add(new ColorSet(-2821405, -5393765, -7051207, -5551360, -13096153));
            colorSets.add(new ColorSet(-15193797, -10790314, -860512, -3099264, -1025));
            colorSets.add(new ColorSet(-14350591, -9616608, -5205409, -1581376, -8213576));
            colorSets.add(new ColorSet(-14605786, -11450791, -3390615, -887774, -23522));
            colorSets.add(new ColorSet(-16698504, -8122056, -1466624, -2815449, -12543));
            colorSets.add(new ColorSet(-10087152, -2542310, -866449, -4221145, -14660545));
            colorSets.add(new ColorSet(-13227989, -9881779, -855329, -2503745, -5865861));
            colorSets.add(new ColorSet(-15719374, -15446695, -14544, -1207536, -5877989));
            colorSets.add(new ColorSet(-16565696, -16428711, -14060685, -15651282, -6497831));
            colorSets.add(new ColorSet(-5735892, -2378929, -1191575, -857981, -5193865));
            colorSets.add(new ColorSet(-14935012, -15518922, -15443362, -16152687, -16069930));
            colorSets.add(new ColorSet(-7855316, -1861338, -2892146, -7882407, -15571846));
            colorSets.add(new ColorSet(-1514203, -640, -2168707, -12206715, -16748433));
            colorSets.add(new ColorSet(-13620688, -10589336, -5724023, -1519234, -1192634));
            colorSets.add(new ColorSet(-2821405, -5393765, -7051207, -5551360, -13096153));
            colorSets.add(new ColorSet(-3616429, -201031, -9221592, -13619675, -10559285));
            colorSets.add(new ColorSet(-655375, -2231584, -3414579, -5059434, -5524992));
            colorSets.add(new ColorSet(-10649716, -920856, -4211542, -5865893, -9220551));
            colorSets.add(new ColorSet(-11782625, -7574473, -4021680, -1185916, -2535640));
            colorSets.add(new ColorSet(-995161, -2189965, -4686772, -9541541, -12435916));
            colorSets.add(new ColorSet(-1514203, -640, -2168707, -12206715, -16748433));
            colorSets.add(new ColorSet(-10405834, -6531259, -2193068, -10887, -12497070));
            colorSets.add(new ColorSet(-5225, -5456485, -11116701, -12242868, -13955819));
            colorSets.add(new ColorSet(-13098718, -11057838, -9672589, -20335, -7040130));
            colorSets.add(new ColorSet(-2211552, -3174814, -4346494, -3881821, -5187891));
            colorSets.add(new ColorSet(-6053815, -6733010, -10602448, -13095905, -11256282));
            colorSets.add(new ColorSet(-4799808, -863577, -5782861, -8554136, -13752274));
            colorSets.add(new ColorSet(-4875733, -2505613, -6051700, -8151903, -11306358));
            colorSets.add(new ColorSet(-12446443, -8438491, -4235486, -1732841, -8704));
            colorSets.add(new ColorSet(-7628419, -8421523, -10067620, -11910068, -13423310));
            colorSets.add(new ColorSet(-15132903, -10721702, -7952746, -861500, -2527429));
            colorSets.add(new ColorSet(-2430528, -5191775, -6840946, -7841437, -8846524));
            colorSets.add(new ColorSet(-14938097, -14344930, -12765894, -10461594, -6242599));
            colorSets.add(new ColorSet(-11588569, -6200495, -3369875, -4213112, -13747909));
            colorSets.add(new ColorSet(-14605786, -11450791, -3390615, -887774, -23522));
            colorSets.add(new ColorSet(-14280428, -13881818, -10657968, -6589360, -18322));
            colorSets.add(new ColorSet(-29514, -3905184, -8559555, -11251411, -14270410));
            colorSets.add(new ColorSet(-10340781, -8696249, -4629926, -814483, -14441));
            colorSets.add(new ColorSet(-14938857, -13359301, -11316875, -9271115, -7678209));
            colorSets.add(new ColorSet(-12896466, -9543074, -2705869, -11907, -4685039));
            colorSets.add(new ColorSet(-15772611, -11979, -23548, -4700659, -9101035));
            colorSets.add(new ColorSet(-6309236, -6192816, -11310738, -12829863, -14407114));
            colorSets.add(new ColorSet(-5070785, -2234971, -6719410, -10079204, -13424344));
            colorSets.add(new ColorSet(-9754315, -14277083, -5737419, -4035752, -3694776));
            colorSets.add(new ColorSet(-15468, -2703711, -6382702, -10579044, -12273484));
            colorSets.add(new ColorSet(-1257352, -2532541, -4183742, -11262921, -11307142));
            colorSets.add(new ColorSet(-11181456, -11612732, -3672988, -38037, -3912360));
            colorSets.add(new ColorSet(-113819, -221798, -406099, -3618647, -8147045));
            colorSets.add(new ColorSet(-3149666, -5710936, -8798822, -12876154, -16037781));
            colorSets.add(new ColorSet(-1516085, -3296384, -16554652, -16566711, -16574924));
            colorSets.add(new ColorSet(-11990467, -4385456, -1474814, -472576, -7693553));
            colorSets.add(new ColorSet(-8958152, -2060679, -928593, -1251890, -3809060));
            colorSets.add(new ColorSet(-2502990, -7041931, -2760999, -8754605, -6704457));
            colorSets.add(new ColorSet(-3018075, -1049932, -15220, -24704, -693871));
            colorSets.add(new ColorSet(-10924209, -11241088, -12210776, -6430547, -1704766));
            colorSets.add(new ColorSet(-1048627, -2299458, -11185838, -13752781, -6744260));
            colorSets.add(new ColorSet(-16736080, -9811396, -3394753, -1349567, -1193647));
            colorSets.add(new ColorSet(-16020337, -198468, -3485885, -13948891, -2747028));
            colorSets.add(new ColorSet(-1, -3413909, -857631, -14937075, -3413909));
            colorSets.add(new ColorSet(-4407892, -3162585, -887755, -1039243, -12899016));
            colorSets.add(new ColorSet(-7593192, -10580886, -7821730, -4213926, -867238));
            colorSets.add(new ColorSet(-9989766, -15268855, -4673789, -3358846, -1887656));
            colorSets.add(new ColorSet(-1487241, -2719351, -3758950, -3742247, -726315));
            colorSets.add(new ColorSet(-339831, -25509, -695478, -1232836, -12877437));
            colorSets.add(new ColorSet(-12501430, -9215378, -5013116, -1002338, -531266));
            colorSets.add(new ColorSet(-48574, -722222, -2822562, -1970759, -986389));
            colorSets.add(new ColorSet(-2891082, -3941452, -5583695, -7881295, -9915473));
            colorSets.add(new ColorSet(-3020975, -1, -16777216, -11682583, -14242332));
            colorSets.add(new ColorSet(-11189706, -559067, -2896323, -921691, -10438246));
            colorSets.add(new ColorSet(-16734010, -12533557, -396569, -5316039, -7356928));
            colorSets.add(new ColorSet(-13298896, -12434860, -10186614, -1520988, -3397055));
            colorSets.add(new ColorSet(-14023606, -16044455, -15898791, -8735977, -6240929));
            colorSets.add(new ColorSet(-4597799, -10059132, -14014423, -11978954, -8701125));
            colorSets.add(new ColorSet(-1120597, -3818354, -9869480, -12236725, -13223621));
            colorSets.add(new ColorSet(-6702952, -78168, -31620, -1553825, -14010821));
            colorSets.add(new ColorSet(-4473976, -3357043, -1122919, -1129840, -1135992));
            colorSets.add(new ColorSet(-12245454, -7266227, -1801142, -1523882, -1902642));
            colorSets.add(new ColorSet(-721688, -3932312, -7874917, -11626871, -8466218));
            colorSets.add(new ColorSet(-13354952, -16752789, -16741218, -16730932, -16719876));
            colorSets.add(new ColorSet(-1031851, -32198, -855441, -2115, -6959177));
            colorSets.add(new ColorSet(-14981269, -11430584, -7814107, -4263422, -1376794));
            colorSets.add(new ColorSet(-5792626, -463671, -934982, -1335393, -9743548));
            colorSets.add(new ColorSet(-14744781, -14730931, -14187940, -9391248, -5518216));
            colorSets.add(new ColorSet(-13631464, -10863311, -8160441, -5392289, -1708616));
            colorSets.add(new ColorSet(-4720, -5712785, -13265304, -12832175, -13364935));
            colorSets.add(new ColorSet(-1518153, -15850448, -247215, -674999, -1518151));
            colorSets.add(new ColorSet(-9085893, -197661, -274481, -3294311, -6062504));
            colorSets.add(new ColorSet(-10600145, -201802, -8863576, -1017832, -1005520));
            colorSets.add(new ColorSet(-12697273, -289, -2114967, -10867154, -14013391));
            colorSets.add(new ColorSet(-12971748, -11056815, -8152946, -4399451, -1640004));
            colorSets.add(new ColorSet(-8832425, -11717831, -7567554, -3029595, -6059425));
            colorSets.add(new ColorSet(-5549461, -4414825, -3813714, -990556, -726077));
            colorSets.add(new ColorSet(-993112, -12772352, -7948111, -862572, -382464));
            colorSets.add(new ColorSet(-4871167, -1263095, -1544676, -2875835, -15002335));
            colorSets.add(new ColorSet(-6496824, -4204371, -2238037, -544925, -10273490));
            colorSets.add(new ColorSet(-6051512, -1197778, -501455, -3270602, -16737911));
            colorSets.add(new ColorSet(-1181970, -3030903, -5038003, -12505560, -15396607));
            colorSets.add(new ColorSet(-10665641, -8157559, -5715270, -3483726, -1317974));
            colorSets.add(new ColorSet(-13631440, -12058552, -10479544, -4175800, -1019327));
            colorSets.add(new ColorSet(-1184794, -2694713, -7026762, -12567757, -2923461));
            colorSets.add(new ColorSet(-26368, -12434878, -1447447, -4408132, -13461061));
            colorSets.add(new ColorSet(-15297627, -16602448, -16724564, -8388828, -3932312));
            colorSets.add(new ColorSet(-14479573, -910015, -1315908, -4398139, -8211538));
            colorSets.add(new ColorSet(-10454968, -8875960, -4138912, -986920, -10467256));
            colorSets.add(new ColorSet(-1843270, -3615041, -7091002, -9650763, -15065314));
            colorSets.add(new ColorSet(-15632787, -12515018, -6026412, -1806582, -1002752));
            colorSets.add(new ColorSet(-5724249, -3386758, -1566883, -12105913, -13224394));
            colorSets.add(new ColorSet(-15695927, -15839571, -16052084, -15986842, -16316099));
            colorSets.add(new ColorSet(-3714509, -3700429, -2699606, -8800852, -10604730));
            colorSets.add(new ColorSet(-3670825, -2501209, -2511983, -1669510, -1226134));
            colorSets.add(new ColorSet(-968339, -171903, -786453, -5453473, -7366364));
            colorSets.add(new ColorSet(-9670552, -6464426, -3258555, -52429, -7378607));
            colorSets.add(new ColorSet(-4270393, -5390156, -7700890, -5792893, -4476255));
            colorSets.add(new ColorSet(-1449775, -7232616, -13410214, -16318463, -9943509));
            colorSets.add(new ColorSet(-4673, -556996, -702424, -13759197, -465727));
            colorSets.add(new ColorSet(-5832089, -979895, -300223, -599957, -13397612));
            colorSets.add(new ColorSet(-1020575, -2456993, -3893412, -5723269, -7553127));
            colorSets.add(new ColorSet(-16777216, -6352613, -5171677, -14078921, -3355444));
            colorSets.add(new ColorSet(-8681758, -262960, -3020807, -3878667, -8738858));
            colorSets.add(new ColorSet(-13131910, -8868254, -4475063, -2032724, -14738419));
            colorSets.add(new ColorSet(-14279647, -9560478, -5233329, -2211546, -1337851));
            colorSets.add(new ColorSet(-8544708, -9218019, -320, -7514, -90228));
            colorSets.add(new ColorSet(-3404743, -1673186, -3617022, -459583, -15297625));
            colorSets.add(new ColorSet(-248500, -14081505, -15502211, -16072772, -198715));
            colorSets.add(new ColorSet(-3145763, -4923711, -10725277, -5746333, -57524));
            colorSets.add(new ColorSet(-5383993, -1840945, -7549762, -8732220, -9392188));
            colorSets.add(new ColorSet(-14277348, -1373628, -891843, -874691, -6231881));
            colorSets.add(new ColorSet(-13558471, -10009777, -6582658, -3945297, -5957055));
            colorSets.add(new ColorSet(-3748699, -7685976, -9725545, -11241347, -10399419));
            colorSets.add(new ColorSet(-13554656, -11973301, -8621998, -5004938, -1913966));
            colorSets.add(new ColorSet(-10215586, -10002313, -10113902, -4013934, -1190770));
            colorSets.add(new ColorSet(-12601169, -8403025, -2434905, -24931, -49793));
            colorSets.add(new ColorSet(-3345520, -2039718, -539617, -224502, -65475));
            colorSets.add(new ColorSet(-7004373, -658217, -2039887, -5921940, -11316685));
            colorSets.add(new ColorSet(-21753, -1452712, -9261707, -15823468, -12366509));
            colorSets.add(new ColorSet(-15199207, -11925700, -6419647, -3391976, -1009892));
            colorSets.add(new ColorSet(-1579107, -4138864, -8869744, -10461064, -2578312));
            colorSets.add(new ColorSet(-10490905, -9324039, -12964896, -5802005, -2418864));
            colorSets.add(new ColorSet(-664163, -4406119, -7166326, -8679542, -11509146));
            colorSets.add(new ColorSet(-11056063, -1873045, -1858197, -1849477, -6912166));
            colorSets.add(new ColorSet(-11645109, -10893, -35011, -573890, -8248519));
            colorSets.add(new ColorSet(-9978213, -6958920, -197417, -926910, -1031848));
            colorSets.add(new ColorSet(-600213, -28618, -2742963, -43915, -136279));
            colorSets.add(new ColorSet(-859194, -14683, -1691061, -13948117, -13289932));
            colorSets.add(new ColorSet(-14933712, -16609418, -4988775, -5459, -3062988));
            colorSets.add(new ColorSet(-4241046, -5006206, -4666979, -994407, -10923695));
            colorSets.add(new ColorSet(-11114139, -7042447, -3369866, -876170, -35981));
            colorSets.add(new ColorSet(-16546187, -415996, -42231, -5504436, -13292743));
            colorSets.add(new ColorSet(-1682112, -463678, -10114906, -8812179, 255));
            colorSets.add(new ColorSet(-2078575, -1984531, -663070, -3021943, -4596143));
            colorSets.add(new ColorSet(-8758466, -328966, -374016, -3293778, -14737633));
            colorSets.add(new ColorSet(-10922429, -11637914, -1211570, -1323922, -1318459));
            colorSets.add(new ColorSet(-1262061, -9204615, -9802913, -13882586, -6014635));
            colorSets.add(new ColorSet(-13555914, -2849905, -2708559, -2500135, -3866645));
            colorSets.add(new ColorSet(-8076879, -5405542, -2734205, -191654, -12574678));
            colorSets.add(new ColorSet(-10184323, -14140416, -1208507, -939728, -78739));
            colorSets.add(new ColorSet(-7103363, -10979221, -13478563, -12307380, -12314309));
            colorSets.add(new ColorSet(-8758466, -328966, -374016, -3293778, -14737633));
            colorSets.add(new ColorSet(-10922429, -11637914, -1211570, -1323922, -1318459));
            colorSets.add(new ColorSet(-1262061, -9204615, -9802913, -13882586, -6014635));
            colorSets.add(new ColorSet(-8076879, -5405542, -2734205, -191654, -12574678));
            colorSets.add(new ColorSet(-10184323, -14140416, -1208507, -939728, -78739));
            colorSets.add(new ColorSet(-13555914, -2849905, -2708559, -2500135, -3866645));
            colorSets.add(new ColorSet(-7103363, -10979221, -13478563, -12307380, -12314309));
            colorSets.add(new ColorSet(-6436436, -313, -695784, -25298, -7237273));
            colorSets.add(new ColorSet(-3030168, -7499691, -11903677, -7332598, -15526904));
            colorSets.add(new ColorSet(-3383988, -314, -3681873, -6900580, -10790841));
            colorSets.add(new ColorSet(-6843, -66641, -16620427, -4021425, -280535));
            colorSets.add(new ColorSet(-983095, -5645688, -10315398, -9296835, -12908519));
            colorSets.add(new ColorSet(-661342, -2704496, -3993253, -11655608, -16121554));
            colorSets.add(new ColorSet(-526439, -2043612, -1015233, -4376756, -12305865));
            colorSets.add(new ColorSet(-16487029, -13593966, -13649748, -7101398, -1262061));
            colorSets.add(new ColorSet(-12437189, -9057885, -4535910, -14185, -528478));
            colorSets.add(new ColorSet(-45488, -224966, -404445, -1186444, -1968700));
            colorSets.add(new ColorSet(-13236411, -2745255, -1583029, -1054011, -14973032));
            colorSets.add(new ColorSet(-15948368, -11649232, -65813, -461596, -5917782));
            colorSets.add(new ColorSet(-6439748, -986961, -51441, -13424873, -9720641));
            colorSets.add(new ColorSet(-15329770, -3584667, -1589175, -7163046, -14719132));
            colorSets.add(new ColorSet(-4648641, -5741714, -6834787, -3158872, -7245));
            colorSets.add(new ColorSet(-11840629, -15394531, -548325, -1812939, -2751913));
            colorSets.add(new ColorSet(-13429977, -6744218, -2551974, -833735, -37337));
            colorSets.add(new ColorSet(-12501699, -16515068, -3604736, -392644, -11862001));
            colorSets.add(new ColorSet(-13489864, -7757420, -3159910, -3372998, -6209514));
            colorSets.add(new ColorSet(-10602199, -3306414, -4730461, -2168642, -198701));
            colorSets.add(new ColorSet(-11715781, -2203038, -18292, -12109, -663341));
            colorSets.add(new ColorSet(-1657958, -1651803, -1186892, -7627109, -9603720));
            colorSets.add(new ColorSet(-2157286, -162301, -724184, -16721348, -16725017));
            colorSets.add(new ColorSet(-6083544, -14939893, -13090768, -8683435, -4413323));
            colorSets.add(new ColorSet(-16414839, -11518674, -2798822, -1857745, -987959));
            colorSets.add(new ColorSet(-14601163, -12162981, -10188188, -5850747, -1973332));
            colorSets.add(new ColorSet(-15744024, -16673602, -1911913, -1016301, -12052480));
            colorSets.add(new ColorSet(-8080747, -1257587, -4488904, -5496827, -13888249));
            colorSets.add(new ColorSet(-11969501, -7234507, -3348847, -2571672, -4234653));
            colorSets.add(new ColorSet(-1184268, -3280897, -6241570, -16231225, -16365696));
            colorSets.add(new ColorSet(-14653889, -14313127, -5516282, -11246, -32228));
            colorSets.add(new ColorSet(-3495650, -1645646, -8996698, -15724786, -7369955));
        }
    }

    /**
     * Helper method to randomly pick a palette from our list of samples. If something goes wrong, return null (this allow for single call execution without breaking the calling application).
     * @param random Random class instance to use
     * @param shouldSort Whether to return the colors in sorted order
     * @return Array of colors. Or null if something goes wrong.
     */
    public static int[] pick(Random random, boolean shouldSort) {
        // Population and selection share one try block, so any exception from either step gives a
        // null result instead of reaching the caller. A null random, for instance, throws a
        // NullPointerException at nextInt, which is caught here.
        try {
            // This call must come before size() is read below. Without it, the first call would
            // pass 0 to nextInt, which throws an IllegalArgumentException; the catch would turn
            // that into null.
            ShuffleUtils.populate();
            if (shouldSort) {
                // nextInt(n) returns an index from 0 to n - 1, so with 197 entries the draw falls
                // between 0 and 196. For example, a draw of 5 picks the set from the sixth add
                // call, and its sorted array is returned.
                return colorSets.get(random.nextInt(colorSets.size())).sorted;
            } else {
                // Each branch makes exactly one nextInt call with the same bound. A Random seeded
                // the same way therefore selects the same palette whether or not sorting is
                // requested; only the array returned from it differs.
                return colorSets.get(random.nextInt(colorSets.size())).original;
            }
        } catch (Exception e) {
            // Null is the only signal of failure, so a caller must check the result before using
            // it as a color array.
            return null;
        }
    }
}
