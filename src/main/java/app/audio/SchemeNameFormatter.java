package app.audio;

import android.content.Context;

import com.mivotix.solrorel.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Names and texts of the built-in zones in the app's language. A zone the app knows takes its
 * name, card subtitle and description from string resources, so they follow the chosen language;
 * an unknown zone (one only the manifest names) keeps the text it came with.
 */
public final class SchemeNameFormatter {
    public static final SchemeNameFormatter INSTANCE = new SchemeNameFormatter();

    public static final Map<String, Integer> nameResIds = new HashMap<>();
    /** The zone's subtitle (the card's second line). */
    public static final Map<String, Integer> subtitleResIds = new HashMap<>();
    /** The zone's description on its detail screen. */
    public static final Map<String, Integer> descriptionResIds = new HashMap<>();

    static {
        nameResIds.put("zone_shuian_xiuxi", R.string.zone_name_shuian_xiuxi);
        nameResIds.put("zone_jingxin_jieya", R.string.zone_name_jingxin_jieya);
        nameResIds.put("zone_yixin_xiangxiang", R.string.zone_name_yixin_xiangxiang);
        nameResIds.put("zone_rouzao_wenting", R.string.zone_name_rouzao_wenting);
        nameResIds.put("zone_erzao_wenting", R.string.zone_name_erzao_wenting);
        nameResIds.put("zone_erjian_xianshang", R.string.zone_name_erjian_xianshang);
        nameResIds.put("zone_tigan_anxian", R.string.zone_name_tigan_anxian);
        nameResIds.put("zone_xianshang_tingyun", R.string.zone_name_xianshang_tingyun);
        nameResIds.put("zone_shuhuan_huineng", R.string.zone_name_shuhuan_huineng);
        nameResIds.put("zone_yiyang_xiangxiang", R.string.zone_name_yiyang_xiangxiang);
        nameResIds.put("zone_ziransheng_jing", R.string.zone_name_ziransheng_jing);
        // The two newer zones (zone_shuhuan_huineng, zone_yiyang_xiangxiang) carry their subtitle
        // and description in their assets' index.json.
        subtitleResIds.put("zone_shuian_xiuxi", R.string.zone_subtitle_shuian_xiuxi);
        subtitleResIds.put("zone_jingxin_jieya", R.string.zone_subtitle_jingxin_jieya);
        subtitleResIds.put("zone_yixin_xiangxiang", R.string.zone_subtitle_yixin_xiangxiang);
        subtitleResIds.put("zone_rouzao_wenting", R.string.zone_subtitle_rouzao_wenting);
        subtitleResIds.put("zone_erzao_wenting", R.string.zone_subtitle_erzao_wenting);
        subtitleResIds.put("zone_erjian_xianshang", R.string.zone_subtitle_erjian_xianshang);
        subtitleResIds.put("zone_tigan_anxian", R.string.zone_subtitle_tigan_anxian);
        subtitleResIds.put("zone_xianshang_tingyun", R.string.zone_subtitle_xianshang_tingyun);
        subtitleResIds.put("zone_ziransheng_jing", R.string.zone_subtitle_ziransheng_jing);
        descriptionResIds.put("zone_shuian_xiuxi", R.string.zone_desc_shuian_xiuxi);
        descriptionResIds.put("zone_jingxin_jieya", R.string.zone_desc_jingxin_jieya);
        descriptionResIds.put("zone_yixin_xiangxiang", R.string.zone_desc_yixin_xiangxiang);
        descriptionResIds.put("zone_rouzao_wenting", R.string.zone_desc_rouzao_wenting);
        descriptionResIds.put("zone_erzao_wenting", R.string.zone_desc_erzao_wenting);
        descriptionResIds.put("zone_erjian_xianshang", R.string.zone_desc_erjian_xianshang);
        descriptionResIds.put("zone_tigan_anxian", R.string.zone_desc_tigan_anxian);
        descriptionResIds.put("zone_xianshang_tingyun", R.string.zone_desc_xianshang_tingyun);
        descriptionResIds.put("zone_ziransheng_jing", R.string.zone_desc_ziransheng_jing);
    }

    private SchemeNameFormatter() {}

    /** The zone's name for titles: the resource name of a known zone, else zoneName as given. */
    public static String displayName(Context context, String zoneId, String zoneName) {
        Integer resId = nameResIds.get(zoneId);
        return resId != null ? context.getString(resId) : zoneName;
    }

    /** A scheme card's title: the known zone's name, else the card's own title. */
    public static String formatTitle(Context context, String folderName, String title) {
        return displayName(context, folderName, title);
    }

    /** A scheme card's second line: the known zone's subtitle, else the card's own text. */
    public static String formatDesc(Context context, String folderName, String desc) {
        Integer resId = subtitleResIds.get(folderName);
        return resId != null ? context.getString(resId) : desc;
    }
}
