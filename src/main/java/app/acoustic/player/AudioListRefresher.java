/*
 * Coroutine body that rebuilds the acoustic screen's scheme list from a manifest snapshot and
 * refreshes the scheme grid when the result differs. invoke makes a fresh copy through create,
 * storing the snapshot in L$0, then runs invokeSuspend. invokeSuspend reads the activity's
 * defaultSchemes, the static allSchemes and zoneIds sets, and replaces currentSchemes. Manifest
 * zones come first in manifest order, each merged with the built-in scheme that shares its id, and
 * the remaining built-in schemes are appended after them. A null snapshot or one with no zones
 * leaves the current list untouched.
 */
package app.acoustic.player;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.ManifestSnapshot;
import app.audio.SchemeItem;
import app.audio.ZoneDto;

import com.mivotix.solrorel.databinding.ActivityAcousticBinding;
import com.mivotix.solrorel.ui.acoustic.AcousticActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class AudioListRefresher extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Holds the snapshot passed to create; invokeSuspend reads it back, so each run works on its
     * own instance's argument.
     */
    public Object L$0;
    public final AcousticActivity this$0;

    public AudioListRefresher(AcousticActivity acousticActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = acousticActivity;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ManifestSnapshot manifestSnapshot = (ManifestSnapshot) obj;
        // A new instance per call keeps the snapshot in that instance's own L$0 rather than
        // overwriting this one's.
        AudioListRefresher audioListRefresher = (AudioListRefresher) create(manifestSnapshot, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit kotlinUnit = kotlin.Unit.INSTANCE;
        audioListRefresher.invokeSuspend(kotlinUnit);
        return kotlinUnit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AudioListRefresher audioListRefresher = new AudioListRefresher(this.this$0, continuation);
        audioListRefresher.L$0 = obj;
        return audioListRefresher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SchemeItem schemeItem;
        AcousticActivity acousticActivity = this.this$0;
        Iterable<SchemeItem> list = acousticActivity.defaultSchemes;
        // Rethrows if the coroutine was resumed with a failure result, before any list work
        // begins.
        ResultKt.throwOnFailure(obj);
        ManifestSnapshot manifestSnapshot = (ManifestSnapshot) this.L$0;
        kotlin.Unit kotlinUnit = kotlin.Unit.INSTANCE;
        if (manifestSnapshot != null && !manifestSnapshot.zones.isEmpty()) {
            List<ZoneDto> list2 = manifestSnapshot.zones;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            Iterator<ZoneDto> it = list2.iterator();
            while (it.hasNext()) {
                ZoneDto next = it.next();
                // Linear search for the first built-in scheme whose folderName equals the zone id;
                // schemeItem ends up null when none matches.
                Iterator<SchemeItem> it2 = list.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        SchemeItem next2 = it2.next();
                        if (next2.folderName.equals(next.zoneId)) {
                            schemeItem = next2;
                            break;
                        }
                    } else {
                        schemeItem = null;
                        break;
                    }
                }
                SchemeItem schemeItem2 = schemeItem;
                String str = next.title;
                String str2 = next.zoneName;
                // The title falls back in order: zone title, then zoneName, then the matched
                // scheme's title, then empty. Example: a blank title with zoneName Rain gives
                // Rain.
                if (StringsKt.isBlank(str)) {
                    if (StringsKt.isBlank(str2)) {
                        str = schemeItem2 != null ? schemeItem2.title : "";
                    } else {
                        str = str2;
                    }
                }
                String str3;
                // Description, emoji and border colour take the matched built-in scheme's values
                // outright. Only unmatched zones use their own values, with blanks filled by
                // zoneName or empty for the description, a music-note emoji, and a fixed hex
                // colour string.
                if (schemeItem2 != null) {
                    str3 = schemeItem2.desc;
                } else {
                    str3 = next.subtitle;
                    if (StringsKt.isBlank(str3)) {
                        str3 = StringsKt.isBlank(str2) ? "" : str2;
                    }
                }
                String str4;
                if (schemeItem2 != null) {
                    str4 = schemeItem2.emoji;
                } else {
                    str4 = next.emoji;
                    if (StringsKt.isBlank(str4)) {
                        str4 = "🎵";
                    }
                }
                String str5;
                if (schemeItem2 != null) {
                    str5 = schemeItem2.borderColor;
                } else {
                    str5 = next.borderColor;
                    if (StringsKt.isBlank(str5)) {
                        str5 = "#7cb87c";
                    }
                }
                // The zone id becomes folderName, the key that every later step matches on.
                arrayList.add(new SchemeItem(str, str3, str4, str5, next.zoneId));
            }
            // Drop schemes that are hidden on this screen
            ArrayList arrayList2 = new ArrayList();
            Iterator iterator = arrayList.iterator();
            while (iterator.hasNext()) {
                Object next3 = iterator.next();
                if (!AcousticActivity.allSchemes.contains(((SchemeItem) next3).folderName)) {
                    arrayList2.add(next3);
                }
            }
            // Listed zones take title and description from the built-in scheme with the same id
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
            Iterator iterator2 = arrayList2.iterator();
            while (iterator2.hasNext()) {
                SchemeItem schemeItem3 = (SchemeItem) iterator2.next();
                // Only ids listed in zoneIds are rewritten: title and desc are replaced, while the
                // emoji and border colour chosen above are kept.
                if (AcousticActivity.zoneIds.contains(schemeItem3.folderName)) {
                    Iterator<SchemeItem> it3 = list.iterator();
                    SchemeItem schemeItem4 = null;
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        SchemeItem next4 = it3.next();
                        if (next4.folderName.equals(schemeItem3.folderName)) {
                            schemeItem4 = next4;
                            break;
                        }
                    }
                    if (schemeItem4 != null) {
                        schemeItem3 = new SchemeItem(schemeItem4.title, schemeItem4.desc, schemeItem3.emoji, schemeItem3.borderColor, schemeItem3.folderName);
                    }
                }
                arrayList3.add(schemeItem3);
            }
            // Built-in schemes also pass through the allSchemes filter, so a hidden id stays out
            // even when it is absent from the manifest.
            ArrayList arrayList4 = new ArrayList();
            for (Object obj2 : list) {
                if (!AcousticActivity.allSchemes.contains(((SchemeItem) obj2).folderName)) {
                    arrayList4.add(obj2);
                }
            }
            ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
            Iterator it4 = arrayList3.iterator();
            while (it4.hasNext()) {
                arrayList5.add(((SchemeItem) it4.next()).folderName);
            }
            // Folder names already produced from the manifest. A built-in scheme is appended only
            // when its folderName is not in this set, which prevents duplicates. Example: zones
            // A,B and built-ins B,C give A,B,C.
            Set set = CollectionsKt.toSet(arrayList5);
            ArrayList arrayList6 = new ArrayList(arrayList3);
            // Built-in schemes missing from the manifest are appended at the end
            ArrayList arrayList7 = new ArrayList();
            for (Object obj3 : arrayList4) {
                if (!set.contains(((SchemeItem) obj3).folderName)) {
                    arrayList7.add(obj3);
                }
            }
            Iterator it5 = arrayList7.iterator();
            while (it5.hasNext()) {
                arrayList6.add((SchemeItem) it5.next());
            }
            // List equality runs element by element in order, so a reorder also counts as a
            // change; when nothing differs, the adapter is not notified.
            if (!arrayList6.equals(acousticActivity.currentSchemes)) {
                acousticActivity.currentSchemes = arrayList6;
                ActivityAcousticBinding binding = acousticActivity.binding;
                // Throws the uninitialized-property exception if the refresher runs before the
                // activity has set its binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = binding.recyclerSchemes.getAdapter();
                // currentSchemes is still replaced even when the grid has no adapter yet.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                manifestSnapshot.zones.size();
                arrayList6.size();
            }
        }
        return kotlinUnit;
    }
}
