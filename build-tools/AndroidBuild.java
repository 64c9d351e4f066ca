// The Android steps of the Maven build, run as a single-file Java program by exec-maven-plugin:
//  1. copies src/main/java into target/generated-sources/app, leaving out the files named in build-tools/left-out.txt
//     (and src/test/java into target/generated-test-sources/app-test, less build-tools/tests-left-out.txt);
//  2. unzips the AARs that maven-dependency-plugin copied to target/aars/{main,test};
//  3. rewrites library and app res that Debian's aapt v1 cannot read (R1-R6 below) into target/android/aar-res;
//  4. links everything with aapt against framework-res.apk into target/android/resources.ap_ and writes
//     com.mivotix.solrorel.R and com.mivotix.tvns.R, then one R class per library package (its own symbols only);
//  5. extracts each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
//  6. writes BuildConfig and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Holds the two paths every step resolves against; main sets base and target before calling any
 * other method, so the others must not run without them.
 */
public class AndroidBuild {
    static final String APP_PACKAGE = "com.mivotix.solrorel";
    static final String EXTRA_PACKAGES = "com.mivotix.tvns";
    /**
     * Passed to aapt as the -I include, so app and library resources are linked against the
     * platform's framework resources.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // The first argument is the project root, or the working directory when none is given; it
        // is made absolute and normalized so later relativize and startsWith checks compare paths
        // of the same form.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        // no class of an earlier build may stand in for a file that is left out now
        deleteTree(target.resolve("classes"));
        deleteTree(target.resolve("test-classes"));
        copySources();
        Path aarDir = target.resolve("android/aars");
        deleteTree(aarDir);
        // Each list holds one extracted directory per AAR in sorted file-name order; that order
        // later decides which AAR's class file wins when two share a name.
        List<Path> mainAars = unzipAll(target.resolve("aars/main"), aarDir.resolve("main"));
        List<Path> testAars = unzipAll(target.resolve("aars/test"), aarDir.resolve("test"));
        // rewriteRes must run before runAapt, which reads the rewritten directories, and runAapt
        // before writeLibraryR, which reads the R.txt aapt writes.
        List<Path> resDirs = rewriteRes(mainAars);
        runAapt(resDirs);
        writeLibraryR(mainAars);
        // Main AARs go into target/classes, which was emptied at the start, so only classes from
        // this run remain there.
        extractClasses(mainAars, target.resolve("classes"));
        extractClasses(testAars, target.resolve("test-classes"));
        // BuildConfig goes into generated-sources/aapt, which runAapt deletes and recreates, so
        // this step must come after runAapt.
        writeBuildConfig();
        // test-classes was deleted at the start, so the properties file has to be rewritten on
        // every build.
        writeTestConfig();
    }

    // 1. sources, less the left-out lists (main code, and tests whose code is not in the build yet)
    static void copySources() throws IOException {
        copySources(base.resolve("src/main/java"), target.resolve("generated-sources/app"), base.resolve("build-tools/left-out.txt"));
        copySources(base.resolve("src/test/java"), target.resolve("generated-test-sources/app-test"), base.resolve("build-tools/tests-left-out.txt"));
    }

    /**
     * The list holds one entry per line; blank lines and lines starting with # are skipped, and
     * only the first whitespace-separated token counts, so "ui/Foo.java  not ready" leaves out
     * ui/Foo.java. Entries are paths relative to src with forward slashes. A missing list leaves
     * nothing out.
     */
    static void copySources(Path src, Path out, Path list) throws IOException {
        Set<String> left = new HashSet<>();
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
            l = l.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            left.add(l.split("\\s+")[0]);
        }
        // The output is cleared and recreated even when src is absent, so a stale copy never
        // survives and an empty directory remains.
        deleteTree(out);
        Files.createDirectories(out);
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Separators are turned into / so list entries match the walked paths on any
                // platform.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (left.contains(rel)) continue;
                Path d = out.resolve(rel);
                Files.createDirectories(d.getParent());
                // No replace option is needed because out was emptied just above.
                Files.copy(p, d);
            }
        }
    }

    // 2. AARs
    static List<Path> unzipAll(Path from, Path to) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(from)) return out;
        try (Stream<Path> s = Files.list(from)) {
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path d = to.resolve(name);
                unzip(aar, d, null);
                out.add(d);
            }
        }
        return out;
    }

    /**
     * With renameKotlinModule null the archive is extracted whole, as for an AAR. With a name, the
     * jar is being merged into a shared classes directory: module-info.class, versioned entries
     * and META-INF files other than services and .kotlin_module are dropped, and each
     * .kotlin_module is prefixed so modules of different jars do not overwrite each other, e.g.
     * META-INF/core.kotlin_module with name "lib-1.0" becomes META-INF/lib-1.0_core.kotlin_module
     * (substring(9) strips "META-INF/").
     */
    static void unzip(Path zip, Path to, String renameKotlinModule) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (renameKotlinModule != null) {
                    if (n.equals("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                    if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module"))
                        n = "META-INF/" + renameKotlinModule + "_" + n.substring(9);
                    else if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
                }
                // Entries whose normalized path falls outside the destination, such as names
                // starting with "../", are skipped.
                Path d = to.resolve(n).normalize();
                if (!d.startsWith(to)) continue;
                Files.createDirectories(d.getParent());
                // When merging, service files from several jars are appended so every jar's
                // provider lines stay listed; other entries replace what is there.
                if (renameKotlinModule != null && n.startsWith("META-INF/services/") && Files.exists(d)) {
                    Files.write(d, z.readAllBytes(), StandardOpenOption.APPEND);
                } else {
                    Files.copy(z, d, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // 3. res rewrites
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * Keeps only the name of an attribute that references an android: attribute, with format
     * before or after it, e.g. <attr format="color" name="android:textColor"/> becomes <attr
     * name="android:textColor"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
    /**
     * A dimen whose text ends in %, e.g. <dimen name="w">50%</dimen>, becomes an item of type
     * dimen with format fraction.
     */
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
    /**
     * Captures a macro's name and its text; copyRes uses it both to collect definitions and to
     * delete them.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern LSTAR = Pattern.compile("<attr\\s+name=\"android:lStar\"\\s*/>");

    /**
     * Returns the directories in the order they are passed to aapt with -S: the app's own res
     * first when present, then each library with a res directory, ordered by priority and then by
     * name.
     */
    static List<Path> rewriteRes(List<Path> aars) throws IOException {
        Path out = target.resolve("android/aar-res");
        deleteTree(out);
        List<Path> dirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) dirs.add(copyRes(appRes, out.resolve("_app/res")));
        List<Path> libs = new ArrayList<>();
        for (Path aar : aars) if (Files.isDirectory(aar.resolve("res"))) libs.add(aar);
        // material, navigation-ui and appcompat first, then the rest alphabetically
        libs.sort(Comparator.comparingInt((Path p) -> priority(p.getFileName().toString())).thenComparing(p -> p.getFileName().toString()));
        for (Path aar : libs) dirs.add(copyRes(aar.resolve("res"), out.resolve(aar.getFileName() + "/res")));
        return dirs;
    }

    /**
     * For example, "material-1.9.0" gives 0, "appcompat-1.6.1" gives 2 and "core-1.12.0" gives 3;
     * names with the same value are ordered by name at the call site.
     */
    static int priority(String name) {
        if (name.startsWith("material-1")) return 0;
        if (name.startsWith("navigation-ui")) return 1;
        if (name.startsWith("appcompat-1")) return 2;
        return 3;
    }

    /**
     * Two passes: the first collects every macro from all values files so the second can
     * substitute them in any file whatever the walk order. When two files define the same macro,
     * the one walked later wins.
     */
    static Path copyRes(Path res, Path to) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) if (isValues(res, f)) {
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).strip());
        }
        for (Path f : files) {
            Path d = to.resolve(res.relativize(f).toString());
            Files.createDirectories(d.getParent());
            String n = f.getFileName().toString();
            // Non-XML files, such as images, are copied byte for byte.
            if (!n.endsWith(".xml")) { Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING); continue; }
            String x = read(f);
            if (isValues(res, f)) {
                x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");               // R1
                x = ANDROID_ATTR_FORMAT.matcher(x).replaceAll("<attr $1");                               // R3
                x = FRACTION_DIMEN.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // R4
                x = MACRO.matcher(x).replaceAll("");                                                // R5
                x = LSTAR.matcher(x).replaceAll("");                                                // R6
            } else {
                // In layouts and other non-values XML, a plain @id/ reference becomes @+id/, so
                // the id is created where it is used.
                x = x.replace("=\"@id/", "=\"@+id/");                                               // R2
            }
            // A reference is replaced only where it ends at a closing quote or fills the whole
            // element text, e.g. text="@macro/m" with m defined as @string/x becomes
            // text="@string/x". Values files are included, after their definitions were removed.
            for (Map.Entry<String, String> e : macros.entrySet())                                  // R5
                x = x.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                     .replace(">@macro/" + e.getKey() + "<", ">" + e.getValue() + "<");
            Files.write(d, x.getBytes(StandardCharsets.UTF_8));
        }
        return to;
    }

    /**
     * Only the first directory under res is tested, so values, values-night and values-v21 all
     * count; f must lie under res.
     */
    static boolean isValues(Path res, Path f) {
        return res.relativize(f).getName(0).toString().startsWith("values");
    }

    // 4. aapt and the R classes
    static void runAapt(List<Path> resDirs) throws Exception {
        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("--max-res-version", "29", "-J", gen.toString(),
                "-F", target.resolve("android/resources.ap_").toString(),
                "--output-text-symbols", target.resolve("android").toString(),
                "--extra-packages", EXTRA_PACKAGES));
        // The command is saved before running so a failed link can be rerun by hand; inheritIO
        // puts aapt's output in the build log.
        Files.write(target.resolve("android/aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops main here, before any library R class is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in target/android/aapt-command.txt");
    }

    /**
     * Reads the app's linked R.txt into a map from "kind name" to value; lines look like "int
     * color primary 0x7f040001", and the limit of 4 keeps an int[] value such as "{ 0x7f01, 0x7f02
     * }" whole. Each library's own R.txt is then grouped by manifest package, libraries sharing a
     * package merged into one sorted set, and every symbol takes its linked value. AARs with no or
     * empty R.txt, no package, or the app's package are skipped.
     */
    static void writeLibraryR(List<Path> aars) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(target.resolve("android/R.txt"))) {
            String[] t = l.split(" ", 4);
            if (t.length == 4) values.put(t[1] + " " + t[2], t[3]);
        }
        List<String> noResource = new ArrayList<>();
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            String pkg = manifestPackage(aar.resolve("AndroidManifest.xml"));
            if (pkg == null || pkg.equals(APP_PACKAGE)) continue;
            byPackage.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(Files.readAllLines(rtxt));
        }
        Path gen = target.resolve("generated-sources/aapt");
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            Set<String> seen = new HashSet<>();
            for (String l : e.getValue()) {
                String[] t = l.split(" ", 4);
                // Lines with fewer than three tokens are skipped, and a kind and name already
                // written is skipped, so the first line in sorted order wins when merged files
                // disagree.
                if (t.length < 3 || !seen.add(t[1] + " " + t[2])) continue;
                boolean array = t[0].equals("int[]");
                String v = values.get(t[1] + " " + t[2]);
                if (v == null && t[2].equals("ColorStateListItem_android_lStar")) v = values.get("styleable ColorStateListItem_lStar"); // R6
                // Symbols the app link lacks still compile, as 0 or an empty array, and are listed
                // in library-symbols-without-resource.txt.
                if (v == null) { noResource.add(e.getKey() + " " + t[1] + " " + t[2]); v = array ? "{ }" : "0"; }
                types.computeIfAbsent(t[1], k -> new StringBuilder())
                        .append("    public static ").append(array ? "int[] " : "int ").append(t[2]).append(" = ").append(v).append(";\n");
            }
            // One nested class per resource kind, in TreeMap order (anim, attr, color, ...).
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            sb.append("}\n");
            Path f = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(f.getParent());
            Files.write(f, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Written even when empty, replacing the list of an earlier build.
        Files.write(target.resolve("android/library-symbols-without-resource.txt"), noResource);
    }

    /**
     * Returns the first package="..." value in the manifest text, or null when there is no file or
     * no match.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
        return m.find() ? m.group(1) : null;
    }

    // 5. classes
    static void extractClasses(List<Path> aars, Path to) throws IOException {
        Files.createDirectories(to);
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            Path jar = aar.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, to, name);
            Path libs = aar.resolve("libs");
            if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
                for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                    unzip(j, to, name + "_" + j.getFileName().toString().replace(".jar", ""));
            }
        }
    }

    // 6. BuildConfig and Robolectric's config
    static void writeBuildConfig() throws IOException {
        Path f = target.resolve("generated-sources/aapt/" + APP_PACKAGE.replace('.', '/') + "/BuildConfig.java");
        Files.createDirectories(f.getParent());
        Files.write(f, ("package " + APP_PACKAGE + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = false;\n"
                + "  public static final String APPLICATION_ID = \"" + APP_PACKAGE + "\";\n"
                + "  public static final String BUILD_TYPE = \"release\";\n"
                + "  public static final int VERSION_CODE = 1;\n"
                + "  public static final String VERSION_NAME = \"1.0\";\n"
                + "  public static final boolean HIDE_SETTINGS_IN_BOTTOM_NAV = false;\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The file lands at com/android/tools/test_config.properties on the test classpath, where
     * Robolectric reads the manifest, resource APK and package to use.
     */
    static void writeTestConfig() throws IOException {
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.write(f, ("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("android/resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n").getBytes(StandardCharsets.UTF_8));
    }

    static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

    /**
     * Does nothing when p is missing. Paths are deleted in reverse sorted order, and a child
     * always sorts after its parent, so each directory is emptied before it is deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
