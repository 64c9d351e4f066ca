/*
 * Shows one zone's screen. onCreate reads the zone id, name and emoji from the launching intent,
 * fills the header, sets up a two-column grid and then calls loadAudios. loadAudios builds the
 * shared audioItems list from several sources: the cached online manifest in ZoneCache, per-file
 * metadata from the zone's assets index.json, and, outside trial mode, local files found through
 * the AudioCopyManager registry, a direct folder scan or MediaStore. It then records saved and
 * partly downloaded files in the shared DownloadState map, and either refreshes the adapter or
 * shows the empty view with a toast. onResume starts a TrialAudioCopier coroutine for the current
 * zone each time the screen comes to the front.
 */
package com.mivotix.solrorel.ui.acoustic;

import app.acoustic.player.AudioItem;
import app.acoustic.player.LifecycleWaiter;
import app.acoustic.player.TrialAudioCopier;
import app.audio.AudioEntryDto;
import app.audio.AudioLocalizer;
import app.audio.ManifestSnapshot;
import app.audio.SchemeNameFormatter;
import app.audio.ZoneCache;
import app.audio.ZoneDto;
import app.core.ActivityClickListener;
import app.core.MultiTypeRecyclerAdapter;
import app.core2.AppPrefs;
import app.core2.AudioCopyManager;
import app.download.DownloadEntry;
import app.download.DownloadProgress;
import app.download.DownloadState;
import app.text.DataClassHelper;
import app.util.MathUtils;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mivotix.solrorel.databinding.ActivityZoneDetailBinding;
import com.mivotix.solrorel.utils.TrialManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import com.mivotix.solrorel.R;

/**
 * {@code ZoneDetailActivity} は、特定のゾーン（区域）に属する音声の一覧と、
 * ゾーンのメタデータ（タイトル、説明、背景画像など）を表示する画面です。
 */
public final class ZoneDetailActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE;

    public long lastActionTime;

    /**
     * Set in onCreate. Every read is followed by a null check that throws Kotlin's
     * uninitialized-property exception, so no member that touches views may run before onCreate
     * has assigned this field.
     */
    public ActivityZoneDetailBinding binding;

    /**
     * 現在表示されている音声一覧を保持します。
     */
    public Object audioItems = CollectionsKt.emptyList();

    public final LinkedHashMap itemStates = new LinkedHashMap<>();

    /**
     * Holds the id taken from the intent, with "" meaning no zone. onResume and loadAudios both
     * skip their work when it is empty, and the local-file paths in loadAudios are built from this
     * field rather than from the method's parameter.
     */
    public String zoneId = "";

    // 療法時間のデフォルト値（分）
    public int therapyMinutes = 30;

    /**
     * JSON 定義にゾーン固有のサブタイトルがない場合のフォールバック用マッピング。
     */
    public final Object defaultSubtitles = MapsKt.mapOf(
            new Pair("zone_shuhuan_huineng", "回养心能 · 舒徐恢复"),
            new Pair("zone_yiyang_xiangxiang", "怡养身心 · 闲享声韵")
    );

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * {@code attachBaseContext} では、アプリの言語設定（ロケール）を適用します。
     */
    @Override
    public final void attachBaseContext(Context base) {
        // アプリで定義された全対応言語
        List<String> list = AppPrefs.SUPPORTED_LANGUAGES;
        // A null base context fails here, before it is wrapped with the user's locale.
        Intrinsics.checkNotNull(base);
        // ユーザー設定の言語コードを元にBaseContextをラップして適用
        super.attachBaseContext(AppPrefs.wrapContextWithLocale(base));
    }

    /**
     * {@code onCreate} では、ゾーンの名前やIDを Intent から受け取り、
     * 画面上の各Viewへデータをバインドします。
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The whole body is wrapped so that checked exceptions, such as a JSONException from
        // parsing index.json, are rethrown unchanged through sneakyThrow.
        try {
            super.onCreate(savedInstanceState);

            // ViewBinding の初期化
            ActivityZoneDetailBinding binding =
                    ActivityZoneDetailBinding.inflate(getLayoutInflater());
            this.binding = binding;
            // This inflate-then-check guard is repeated before every later use of binding in this
            // class.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            setContentView(binding.getRoot());

            // Intent からゾーン情報を取り出します
            String zoneId = getIntent().getStringExtra("extra_zone_id");
            // Missing extras become "", so later string switches and length checks never see null.
            if (zoneId == null) zoneId = "";
            String zoneName = getIntent().getStringExtra("extra_zone_name");
            if (zoneName == null) zoneName = "";
            // The formatted display name is used for the title and the name view. The
            // header-background fallback below switches on the raw zoneName instead.
            String zoneName2 = SchemeNameFormatter.displayName(this, zoneId, zoneName);
            String zoneEmoji = getIntent().getStringExtra("extra_zone_emoji");
            if (zoneEmoji == null) zoneEmoji = "";
            // Stored before loadAudios runs, because loadAudios builds file paths from this field
            // and not from its argument.
            this.zoneId = zoneId;

            // ToolbarのTitleにゾーン名をセット（空なら既定の文字列）
            ActivityZoneDetailBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Toolbar toolbar = binding2.toolbar;
            String toolbarTitle;
            // An empty display name falls back to the generic zone-detail title resource.
            if (zoneName2.length() == 0) {
                toolbarTitle = getString(R.string.zone_detail_title);
                Intrinsics.checkNotNullExpressionValue(toolbarTitle, "getString(...)");
            } else {
                toolbarTitle = zoneName2;
            }
            toolbar.setTitle(toolbarTitle);

            ActivityZoneDetailBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding3.toolbar.setNavigationOnClickListener(new ActivityClickListener(10, this));

            ActivityZoneDetailBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The toolbar is tinted with a fixed hex colour that Color.parseColor parses at
            // runtime.
            MathUtils.applyToolbarColor(binding5.toolbar, Color.parseColor("#1f3a2a"));
            ActivityZoneDetailBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.tvZoneEmoji.setText(zoneEmoji);
            ActivityZoneDetailBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding7.tvZoneName.setText(zoneName2);
            ActivityZoneDetailBinding binding8 = this.binding;
            if (binding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 8 is View.GONE, so the import banner is always hidden on this screen.
            binding8.tvImportBanner.setVisibility(8);
            // The stored preference replaces the field's default of 30. For example, a stored 45
            // is formatted into zone_therapy_duration as the argument 45.
            int minutes = AppPrefs.getTherapyDurationMin(this);
            this.therapyMinutes = minutes;
            ActivityZoneDetailBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding9.tvTherapyDuration.setText(getString(R.string.zone_therapy_duration, Integer.valueOf(minutes)));

            // ゾーンIDごとのヘッダー背景（IDが未知ならゾーン名で判定）
            int headerBackground;
            // String switches compare with equals, and zoneId cannot be null here. Two ids share
            // the wenrun_huer background. Unknown ids fall through to a second switch on the raw
            // intent name.
            switch (zoneId) {
                case "zone_ziransheng_jing":
                    headerBackground = R.drawable.bg_zone_header_ziransheng_jing;
                    break;
                case "zone_jingxin_jieya":
                    headerBackground = R.drawable.bg_zone_header_jingxin_jieya;
                    break;
                case "zone_shuian_xiuxi":
                    headerBackground = R.drawable.bg_zone_header_shuian_xiuxi;
                    break;
                case "zone_yiyang_xiangxiang":
                    headerBackground = R.drawable.bg_zone_header_yiyang_xiangxiang;
                    break;
                case "zone_wenrun_huer":
                case "zone_shuhuan_huineng":
                    headerBackground = R.drawable.bg_zone_header_wenrun_huer;
                    break;
                case "zone_erzao_wenting":
                    headerBackground = R.drawable.bg_zone_header_erzao_wenting;
                    break;
                case "zone_erjian_xianshang":
                    headerBackground = R.drawable.bg_zone_header_erjian_xianshang;
                    break;
                case "zone_yixin_xiangxiang":
                    headerBackground = R.drawable.bg_zone_header_yixin_xiangxiang;
                    break;
                case "zone_xianshang_tingyun":
                    headerBackground = R.drawable.bg_zone_header_xianshang_tingyun;
                    break;
                case "zone_rouzao_wenting":
                    headerBackground = R.drawable.bg_zone_header_rouzao_wenting;
                    break;
                case "zone_tigan_anxian":
                    headerBackground = R.drawable.bg_zone_header_tigan_anxian;
                    break;
                default:
                    switch (zoneName) {
                        case "怡养闲享专区":
                        case "怡养闲享":
                            headerBackground = R.drawable.bg_zone_header_yiyang_xiangxiang;
                            break;
                        case "舒缓回能专区":
                        case "舒缓回能":
                            headerBackground = R.drawable.bg_zone_header_wenrun_huer;
                            break;
                        default:
                            // A value of 0 means no resource was chosen, so the guard below leaves
                            // the layout's own background in place.
                            headerBackground = 0;
                            break;
                    }
                    break;
            }
            if (headerBackground != 0) {
                ActivityZoneDetailBinding binding10 = this.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding10.cardZoneHeaderContent.setBackgroundResource(headerBackground);
            }

            // Subtitle and description are filled only for a non-empty id. Otherwise both views
            // keep whatever the layout gives them.
            if (zoneId.length() != 0) {
                // If the id is missing from the resource map, the result is "". That empty value
                // is what triggers the index.json lookup below.
                Integer subtitleRes = (Integer) ((Map) SchemeNameFormatter.subtitleResIds).get(zoneId);
                String zoneSubtitle;
                if (subtitleRes != null) {
                    zoneSubtitle = getString(subtitleRes.intValue());
                    Intrinsics.checkNotNullExpressionValue(zoneSubtitle, "getString(...)");
                } else {
                    zoneSubtitle = "";
                }
                Integer descriptionRes = (Integer) ((Map) SchemeNameFormatter.descriptionResIds).get(zoneId);
                String description;
                if (descriptionRes != null) {
                    description = getString(descriptionRes.intValue());
                    Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                } else {
                    description = "";
                }
                // 文字列リソースにない項目は assets の index.json から補います
                if (zoneSubtitle.length() == 0 || description.length() == 0) {
                    // Reads the asset at "<zoneId>/index.json", for example "z1/index.json" for id
                    // "z1". The reader is closed on success, or through closeFinally when readText
                    // throws.
                    try {
                        BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(getAssets().open(zoneId.concat("/index.json")), Charsets.UTF_8), 8192);
                        String text;
                        try {
                            text = TextStreamsKt.readText(bufferedReader);
                        } catch (Throwable t) {
                            // closeFinally closes the reader while keeping the original error as
                            // the one that is rethrown.
                            CloseableKt.closeFinally(bufferedReader, t);
                            throw t;
                        }
                        bufferedReader.close();
                        JSONObject jSONObject = new JSONObject(text);
                        if (zoneSubtitle.length() == 0) {
                            // optString yields "" for an absent key. Values from string resources
                            // always win, and JSON only fills the fields that are still empty.
                            zoneSubtitle = jSONObject.optString("zoneSubtitle", "");
                        }
                        if (description.length() == 0) {
                            description = jSONObject.optString("description", "");
                        }
                    } catch (IOException e) {
                        // index.json を読めない場合は既定のサブタイトルを使います
                        if (zoneSubtitle.length() == 0) {
                            // The built-in defaultSubtitles map is used only when the asset cannot
                            // be opened or read. A JSON file that simply lacks zoneSubtitle leaves
                            // the subtitle empty, and a malformed file throws a JSONException that
                            // this handler does not catch.
                            String defaultSubtitle = (String) ((Map) defaultSubtitles).get(zoneId);
                            zoneSubtitle = defaultSubtitle != null ? defaultSubtitle : "";
                        }
                    }
                }
                ActivityZoneDetailBinding binding11 = this.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding11.tvZoneSubtitle.setText(zoneSubtitle);
                ActivityZoneDetailBinding binding12 = this.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding12.tvZoneDesc.setText(description);
            }
            // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LifecycleWaiter(this).await(continuation));
            // RecyclerViewのグリッド設定
            ActivityZoneDetailBinding binding13 = this.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Two columns per row.
            binding13.recyclerAudios.setLayoutManager(new GridLayoutManager(this, 2));
            ActivityZoneDetailBinding binding14 = this.binding;
            if (binding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding14.recyclerAudios.setAdapter(new MultiTypeRecyclerAdapter(this, 4));
            // Must run after the binding and adapter are set, because loadAudios calls
            // showEmptyState and refreshes this adapter.
            loadAudios(zoneId);
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    /**
     * {@code onResume} は、画面が前面に戻ってくるたびに呼び出されます。
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Without a zone id there is nothing to copy. A new coroutine is launched on every resume,
        // not only the first.
        if (this.zoneId.length() > 0) {
            String zoneId = this.zoneId;
            // zoneId is captured in a local, so the lambda keeps the value read at this resume.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TrialAudioCopier(this, zoneId).copy(continuation));
        }
    }

    /**
     * オンライン清单、ローカル保存先、MediaStore から音声一覧を組み立てて表示します。
     */
    public final void loadAudios(String zoneId) {
        // As in onCreate, checked exceptions from JSON parsing, including those from index.json,
        // escape through sneakyThrow. Only the IOException from opening or reading the asset is
        // caught below.
        try {
            AudioLocalizer audioLocalizer = AudioLocalizer.INSTANCE;
            // An empty id shows the empty view with no toast and leaves audioItems unchanged.
            if (zoneId.length() == 0) {
                showEmptyState();
                return;
            }
            // index.json の audios をファイル名で引けるようにします
            LinkedHashMap metaByFile = new LinkedHashMap<>();
            // Builds metaByFile, keyed by each audio entry's "file" value. Entries with an empty
            // file are skipped. When two entries share a file, put replaces the value but keeps
            // the first insertion position.
            try {
                BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(getAssets().open(zoneId.concat("/index.json")), Charsets.UTF_8), 8192);
                String text;
                try {
                    text = TextStreamsKt.readText(bufferedReader);
                } catch (Throwable t) {
                    CloseableKt.closeFinally(bufferedReader, t);
                    throw t;
                }
                bufferedReader.close();
                // optJSONArray returns null when "audios" is absent or is not an array, and in
                // that case no metadata is collected.
                JSONArray audios = new JSONObject(text).optJSONArray("audios");
                if (audios != null) {
                    int length = audios.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject audio = audios.getJSONObject(index);
                        String file = audio.optString("file", "");
                        // getJSONObject above throws a JSONException if an element is not an
                        // object. That exception is not caught here.
                        if (file.length() > 0) {
                            metaByFile.put(file, audio);
                        }
                    }
                }
            } catch (IOException e) {
                // index.json がないゾーンではメタデータなしで続行します
            }

            Object zoneResult;
            try {
                // A null snapshot means no manifest is cached yet, so zoneDto stays null and only
                // local sources can supply items.
                ManifestSnapshot snapshot = (ManifestSnapshot) ZoneCache.INSTANCE.getCacheStateFlow().getValue();
                if (snapshot != null) {
                    ArrayList zones = snapshot.zones;
                    Object found = null;
                    // Linear search; the first zone whose id equals the argument wins.
                    for (int index = 0; index < zones.size(); index++) {
                        Object candidate = zones.get(index);
                        if (((ZoneDto) candidate).zoneId.equals(zoneId)) {
                            found = candidate;
                            break;
                        }
                    }
                    zoneResult = (ZoneDto) found;
                } else {
                    zoneResult = null;
                }
            } catch (Throwable t) {
                // Any throwable becomes a Result failure value, which is mapped to null just
                // below.
                zoneResult = ResultKt.createFailure(t);
            }
            // If the lookup threw, zoneResult holds the value built from the throwable, and any
            // Result failure is treated like a zone that is not in the manifest, so a failed lookup
            // never stops the local fallbacks below.
            ZoneDto zoneDto = (ZoneDto) (zoneResult instanceof kotlin.Result.Failure ? null : zoneResult);
            // Used only to choose the toast text when the list ends up empty.
            boolean onlineEnabled = AppPrefs.isOnlinePlayEnabled(this);
            // The registry is the first local source. The folder scan and MediaStore are tried
            // only while this list stays empty and trial mode is off.
            List fileNames = AudioCopyManager.listAudioFiles(zoneId);

            // 登録がなければ保存先フォルダを直接走査します
            if (!TrialManager.INSTANCE.isTrial() && fileNames.isEmpty()) {
                // Scans <audio dir>/<zoneId> directly. For example, "a.mp3", "a.mp3.dl" and
                // "b.flac.tmp" reduce to ["a.mp3"]. The suffix checks are case-sensitive, and no
                // audio-extension filter is applied here.
                File zoneDir = new File(AudioCopyManager.getAudioDir(this), zoneId);
                if (zoneDir.exists() && zoneDir.isDirectory()) {
                    // File.list returns null on an I/O error. A null or empty result leaves
                    // fileNames as the empty registry list.
                    String[] names = zoneDir.list();
                    if (names != null && names.length != 0) {
                        ArrayList kept = new ArrayList<>();
                        for (String name : names) {
                            if (!StringsKt.endsWith(name, ".tmp", false) && !StringsKt.endsWith(name, ".dec", false)
                                    && !StringsKt.endsWith(name, ".dl", false) && !StringsKt.endsWith(name, ".dlb", false)) {
                                kept.add(name);
                            }
                        }
                        // Names are sorted in natural String order, which fixes the order of the
                        // extra local items added later.
                        fileNames = CollectionsKt.sorted(kept);
                    }
                }
            }

            // それでもなければ MediaStore から検索します
            if (!TrialManager.INSTANCE.isTrial() && fileNames.isEmpty()) {
                // The last fallback, reached only when the registry and folder scan both gave
                // nothing outside trial mode.
                ArrayList found = new ArrayList<>();
                try {
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    String[] projection = {"_display_name", "relative_path"};
                    // The % wildcards match any relative path that contains the fixed folder
                    // segment followed by "<zoneId>/".
                    String[] selectionArgs = {"%brainrelax_audio/" + zoneId + "/%"};
                    Cursor cursor = getContentResolver()
                            .query(contentUri, projection, "relative_path LIKE ?", selectionArgs, null);
                    if (cursor != null) {
                        try {
                            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("_display_name");
                            while (cursor.moveToNext()) {
                                String string = cursor.getString(columnIndexOrThrow);
                                if (string == null) {
                                    continue;
                                }
                                // The text after the last dot is lowercased with Locale.ROOT. For
                                // example, "Track.MP3" gives "mp3" and is kept, while a name with
                                // no dot gives "", which is not in the list.
                                String extension = StringsKt.substringAfterLast(string, '.', "").toLowerCase(Locale.ROOT);
                                if (CollectionsKt.listOf(new String[]{"flac", "mp3", "wav", "ogg", "aac", "m4a", "pcm"})
                                        .contains(extension) && !StringsKt.endsWith(string, ".tmp", false)
                                        && !StringsKt.endsWith(string, ".dec", false)) {
                                    found.add(string);
                                }
                            }
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(cursor, t);
                            throw t;
                        }
                        cursor.close();
                    }
                } catch (Exception e) {
                    // MediaStore を読めない場合は見つかった分だけ使います
                }
                // Runs even after a swallowed failure, so any names gathered before the error are
                // still used.
                fileNames = CollectionsKt.sorted(found);
                if (!fileNames.isEmpty()) {
                    // 0 is Toast.LENGTH_SHORT. The toast reports how many MediaStore files were
                    // found and appears only when there is at least one.
                    Toast.makeText(this, getString(R.string.zone_media_store_found, Integer.valueOf(fileNames.size())), 0).show();
                }
            }

            // Final order: manifest entries in manifest order first, then local files the manifest
            // does not list, in fileNames order.
            ArrayList items = new ArrayList<>();
            Iterable localNames = fileNames;
            // オンライン清单の音声
            if (zoneDto != null) {
                // Each manifest entry becomes one item, whether or not a local copy exists.
                ArrayList entries = zoneDto.audios;
                if (!entries.isEmpty()) {
                    for (Object entryObject : entries) {
                        AudioEntryDto audioEntryDto = (AudioEntryDto) entryObject;
                        String file = audioEntryDto.file;
                        JSONObject meta = (JSONObject) metaByFile.get(file);
                        // Counted as cached only when the file exists with a non-zero length under
                        // <audio dir>/<this.zoneId>.
                        File localFile = new File(new File(AudioCopyManager.getAudioDir(this), this.zoneId), file);
                        boolean cached = localFile.exists() && localFile.length() > 0L;
                        String id;
                        // optString returns "" for a missing key, so whenever metadata exists its
                        // id is used, even if empty. The manifest id is used only without
                        // metadata, and the file name only when that manifest id is blank.
                        if (meta == null || (id = meta.optString("id")) == null) {
                            id = audioEntryDto.id;
                            if (StringsKt.isBlank(id)) {
                                id = file;
                            }
                        }
                        String title = audioEntryDto.title;
                        // A non-blank manifest title is kept. If it is blank and metadata exists,
                        // the index.json title is used. Only without metadata does the title
                        // become the file name minus its extension, for example "rain.mp3" gives
                        // "rain", while ".hidden" stays whole because dot is 0.
                        if (StringsKt.isBlank(title) && (meta == null || (title = meta.optString("title")) == null)) {
                            int dot = file.lastIndexOf('.');
                            if (dot > 0) {
                                title = file.substring(0, dot);
                                Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
                            } else {
                                title = file;
                            }
                        }
                        // A non-null localized title replaces the computed one.
                        String localizeTitle = audioLocalizer.localizeTitle(this, file, title);
                        String displayTitle = localizeTitle == null ? title : localizeTitle;
                        String duration;
                        // "--:--" appears only when there is no metadata. With metadata, a missing
                        // duration key becomes "".
                        if (meta == null || (duration = meta.optString("duration")) == null) {
                            duration = "--:--";
                        }
                        String desc;
                        if (meta == null || (desc = meta.optString("desc")) == null) {
                            desc = "";
                        }
                        // A blank manifest relative path is rebuilt from the zone id, "/" and the
                        // file name.
                        String relPath = audioEntryDto.relPath;
                        if (StringsKt.isBlank(relPath)) {
                            relPath = DataClassHelper.concatWithSeparator(this.zoneId, "/", file);
                        }
                        // Size and URL come from the manifest. cached reflects the local check
                        // above.
                        items.add(new AudioItem(id, displayTitle, duration, desc, audioEntryDto.file,
                                audioEntryDto.fileUrl, relPath, audioEntryDto.sizeBytes, cached));
                    }
                }
            }

            // 清单にないローカル音声を追加します
            if (!TrialManager.INSTANCE.isTrial()) {
                // Local names already covered by a manifest entry are skipped, so a file never
                // appears twice through both sources.
                ArrayList knownFiles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                for (Object itemObject : items) {
                    knownFiles.add(((AudioItem) itemObject).file);
                }
                Set known = CollectionsKt.toSet(knownFiles);
                ArrayList extraFiles = new ArrayList<>();
                // Trial mode skips this merge, so in trial mode only manifest entries are listed.
                for (Object name : localNames) {
                    if (!known.contains((String) name)) {
                        extraFiles.add(name);
                    }
                }
                for (Object nameObject : extraFiles) {
                    String fileName = (String) nameObject;
                    JSONObject meta = (JSONObject) metaByFile.get(fileName);
                    Object entryResult;
                    try {
                        ZoneCache zoneCache = ZoneCache.INSTANCE;
                        // A per-file manifest lookup. It can still match when the zone was absent
                        // from the snapshot search above.
                        entryResult = ZoneCache.findFileEntry(this.zoneId, fileName);
                    } catch (Throwable t) {
                        entryResult = ResultKt.createFailure(t);
                    }
                    // A failed lookup is treated like no entry. The URL then becomes "", the size
                    // 0, and relPath is rebuilt from the zone id and file name.
                    if (entryResult instanceof kotlin.Result.Failure) {
                        entryResult = null;
                    }
                    AudioEntryDto audioEntryDto = (AudioEntryDto) entryResult;
                    File localFile = new File(new File(AudioCopyManager.getAudioDir(this), this.zoneId), fileName);
                    boolean cached = localFile.exists() && localFile.length() > 0L;
                    String id;
                    // Without metadata, the file name serves as the id.
                    if (meta == null || (id = meta.optString("id")) == null) {
                        id = fileName;
                    }
                    String title;
                    if (meta == null || (title = meta.optString("title")) == null) {
                        int dot = fileName.lastIndexOf('.');
                        if (dot > 0) {
                            title = fileName.substring(0, dot);
                            Intrinsics.checkNotNullExpressionValue(title, "substring(...)");
                        } else {
                            title = fileName;
                        }
                    }
                    String localizeTitle = audioLocalizer.localizeTitle(this, fileName, title);
                    String displayTitle = localizeTitle == null ? title : localizeTitle;
                    String duration;
                    if (meta == null || (duration = meta.optString("duration")) == null) {
                        duration = "--:--";
                    }
                    String desc;
                    if (meta == null || (desc = meta.optString("desc")) == null) {
                        desc = "";
                    }
                    String fileUrl = audioEntryDto != null ? audioEntryDto.fileUrl : "";
                    String relPath = audioEntryDto != null
                            ? audioEntryDto.relPath
                            : DataClassHelper.concatWithSeparator(this.zoneId, "/", fileName);
                    // A size of 0 also stops partial-download detection below, which needs
                    // sizeBytes > 0.
                    long sizeBytes = audioEntryDto != null ? audioEntryDto.sizeBytes : 0L;
                    items.add(new AudioItem(id, displayTitle, duration, desc, fileName, fileUrl, relPath, sizeBytes, cached));
                }
            }
            // The whole list is replaced before the adapter is notified.
            this.audioItems = items;

            // ダウンロード状態を同期します（保存済み・途中まで）
            if (!TrialManager.INSTANCE.isTrial()) {
                for (Object itemObject : items) {
                    AudioItem audioItem = (AudioItem) itemObject;
                    boolean localCached = audioItem.localCached;
                    long sizeBytes = audioItem.sizeBytes;
                    String fileName = audioItem.file;
                    // A cached file is reported with downloaded and total both equal to its size,
                    // plus the true flag, and then skipped.
                    if (localCached) {
                        DownloadState.update(this.zoneId, fileName, audioItem.sizeBytes, audioItem.sizeBytes, true);
                        continue;
                    }
                    // Partial progress can only be read when the expected size is known.
                    if (sizeBytes > 0L) {
                        File audioFile = AudioCopyManager.getAudioFile(this, this.zoneId, fileName);
                        File parentFile = audioFile.getParentFile();
                        // The progress file sits beside the audio file, with a name built from the
                        // audio file's name and ".dl".
                        String partName = DataClassHelper.concat(audioFile.getName(), ".dl");
                        DownloadProgress progress = MathUtils.readProgress(new File(parentFile, partName), sizeBytes);
                        // Files with no progress record, or no completed parts, get no entry.
                        if (progress == null || progress.completedParts.get() <= 0) {
                            continue;
                        }
                        String currentZoneId = this.zoneId;
                        long downloadedBytes = progress.downloadedBytes();
                        long totalBytes = audioItem.sizeBytes;
                        // The key is "zone/file", for example "z1/a.mp3".
                        String key = currentZoneId + "/" + fileName;
                        ConcurrentHashMap states = DownloadState.states;
                        // 既に登録済みの状態はそのまま継続します
                        if (states.containsKey(key)) {
                            continue;
                        }
                        // The new entry is stored as not complete, with the bytes recorded so far.
                        states.put(key, new DownloadEntry(currentZoneId, fileName, downloadedBytes, totalBytes, false));
                        MutableStateFlow stateFlow = DownloadState.stateFlow;
                        // A HashMap copy is published, so state-flow collectors receive a new map
                        // object rather than the live concurrent map. Each newly found partial
                        // file publishes its own copy.
                        HashMap snapshot = new HashMap<>(states);
                        stateFlow.setValue(snapshot);
                    }
                }
            }

            // Message choice: the first text when online play is off, the second when no manifest
            // zone was found, otherwise a text built around the zone id.
            if (items.isEmpty()) {
                showEmptyState();
                Toast.makeText(this,
                        !onlineEnabled
                        ? "\u5728\u7ebf\u64ad\u653e\u672a\u5f00\u542f\uff0c\u8bf7\u5148\u5728\u8bbe\u7f6e\u4e2d\u5f00\u542f"
                        : zoneDto == null
                        ? "\u5c1a\u672a\u62c9\u53d6\u5230\u5728\u7ebf\u6e05\u5355\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5"
                        : DataClassHelper.concatThree("\u4e13\u533a ", zoneId, " \u6682\u65e0\u97f3\u9891"), 0).show();
            } else {
                ActivityZoneDetailBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. The list is shown and the empty text hidden.
                binding.recyclerAudios.setVisibility(0);
                ActivityZoneDetailBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.tvEmpty.setVisibility(8);
                ActivityZoneDetailBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = binding3.recyclerAudios.getAdapter();
                if (adapter != null) {
                    // A full refresh, since the whole list object was replaced.
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Hides the grid and shows the empty text. Like every view access here, it needs onCreate to
     * have set binding.
     */
    public final void showEmptyState() {
        ActivityZoneDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerAudios.setVisibility(8);
        ActivityZoneDetailBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.tvEmpty.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    // チェック例外（JSONException など）を宣言なしでそのまま送出します
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // throwable, checked or not, leaves unchanged. The RuntimeException return type only lets
        // callers write throw in front of the call, which never returns.
        throw (T) thrown;
    }
}
