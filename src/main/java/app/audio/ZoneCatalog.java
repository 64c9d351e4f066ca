/*
 * Holds two fixed collections built once when the class loads: a set of six zone identifiers and
 * an ordered list of eleven SchemeItem entries. The class is abstract and has no instance members,
 * so only its static fields are read.
 */
package app.audio;

import java.util.List;
import java.util.Set;

public abstract class ZoneCatalog {
   /**
    * Three of the six ids (zone_yixin_xiangxiang, zone_erzao_wenting, zone_xianshang_tingyun) also
    * appear as a folderName in schemeItems; the other three have no entry there.
    */
   public static final Set tags;
   public static final List schemeItems;

   static {
      String[] zoneIds = new String[]{"acoustic_audio", "frequencies", "zone_wenrun_huer", "zone_erzao_wenting", "zone_xianshang_tingyun", "zone_yixin_xiangxiang"};
      tags = kotlin.collections.SetsKt.setOf(zoneIds);
      // Entries keep the order written here, and each folderName is distinct.
      schemeItems = kotlin.collections.CollectionsKt.listOf(new SchemeItem[]{
         new SchemeItem("睡前休憩专区", "放松身心 | 准备入静", "🌙", "#6e9e6e", "zone_shuian_xiuxi"),
         new SchemeItem("静心解压专区", "舒缓焦虑 | 平复心绪", "🧘", "#8bb88b", "zone_jingxin_jieya"),
         new SchemeItem("怡心闲享专区", "愉悦状态 | 轻松聆听", "\uD83C\uDFB5", "#a3c9a3", "zone_yixin_xiangxiang"),
         new SchemeItem("柔噪稳听专区", "柔和声频 | 稳定感知", "\uD83D\uDC42", "#5b9e8f", "zone_rouzao_wenting"),
         new SchemeItem("耳噪稳听专区", "涵养心境 | 轻松开扰", "\uD83D\uDEE1\uFE0F", "#7dae7d", "zone_erzao_wenting"),
         new SchemeItem("耳间闲赏专区", "润耳舒听 | 闲享声韵", "\uD83C\uDFA7", "#b3d4b3", "zone_erjian_xianshang"),
         new SchemeItem("体感安闲专区", "体感放松 | 安然舒缓", "\uD83D\uDC86", "#90c090", "zone_tigan_anxian"),
         new SchemeItem("闲赏听韵专区", "闲享声韵 | 放松状态", "\uD83C\uDFB6", "#95b895", "zone_xianshang_tingyun"),
         new SchemeItem("舒缓回能专区", "回养心能 | 舒徐恢复", "\uD83C\uDF3F", "#8fc090", "zone_shuhuan_huineng"),
         new SchemeItem("怡养闲享专区", "怡养身心 | 闲享声韵", "\uD83C\uDF3C", "#9bc99b", "zone_yiyang_xiangxiang"),
         new SchemeItem("自然声景专区", "聆听自然 | 回归宁静", "\uD83C\uDF33", "#7cb87c", "zone_ziransheng_jing")
      });
   }
}
