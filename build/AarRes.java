/*
 * Prepares Android library archives and their resources so an older aapt can package them with the
 * app. main runs a fixed sequence: it fills fw from an aapt dump of the framework apk, unpacks
 * archives into class directories, gathers macros from every library, writes normalized copies of
 * each library's res tree, optionally generates type anchors, then builds and runs one aapt
 * package command and writes a Robolectric properties file. The static fields are state the
 * normalizers share: fw and fwApi must be set, and macros must hold every library's definitions,
 * before any file is normalized. Every rewrite bumps a counter in stats.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * AAR + resource step of the Maven-only Android build (run by exec-maven-plugin as a JDK single-file program).
 *  0. unpacks every AAR that maven-dependency-plugin copied (mainAars = compile scope, allAars = test scope)
 *     into unpack/<file>/ and extracts its classes.jar (+ libs/*.jar) into target/classes, or into
 *     target/test-classes for test-only AARs (androidx.test:monitor, work-testing, ...);
 *  1. copies res/ of every main AAR to target/aapt/res/<artifact>,
 *     normalizing what Debian's aapt v1 (framework API 29) cannot take;
 *  2. if the app pins ids in res/values/public.xml, writes target/aapt/public-anchors/values/public.xml that pins
 *     one entry of every other resource type into free type slots >= 0x02 (aapt v1 needs type 0x01 = attr or empty);
 *  3. runs aapt once: app res + anchors + all library res (--auto-add-overlay), R.java for the app package and
 *     (--extra-packages) every library package that has resources, plus the resource apk;
 *  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode).
 * Usage: java AarRes.java key=value ...
 *   (keys: mainAars allAars unpack classes testClasses manifest res assets out gen testConfig framework aapt extraPackages)
 */
public class AarRes {
    /**
     * Keys are "type/name" exactly as the dump pattern captures them; every android: check in the
     * normalizers looks names up here, so an empty set would make every framework reference look
     * unknown.
     */
    static Set<String> fw = new HashSet<>();          // "attr/lStar", "color/system_accent1_100", ...
    /**
     * Highest trailing -vN qualifier kept; it is read from the frameworkApi argument and also
     * appears in counter labels.
     */
    static int fwApi = 29;
    /**
     * Maps a macro name to its trimmed body, gathered from all libraries before any file is
     * normalized; a name defined twice keeps the body seen last in sorted file order.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * A sorted map, so the counters print in key order.
     */
    static final Map<String, Integer> stats = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> o = new HashMap<>();
        // Splits each argument at its first '=', so a value may itself contain '='; a repeated key
        // keeps its last value.
        for (String a : args) { int i = a.indexOf('='); o.put(a.substring(0, i), a.substring(i + 1)); }
        // Every key read with get is required: a missing one fails here, before any file is
        // touched.
        Path mainAars = Paths.get(o.get("mainAars")).toAbsolutePath();
        Path allAars = Paths.get(o.get("allAars")).toAbsolutePath();
        Path unpack = Paths.get(o.get("unpack")).toAbsolutePath();
        Path classes = Paths.get(o.get("classes")).toAbsolutePath();
        Path testClasses = Paths.get(o.get("testClasses")).toAbsolutePath();
        Path manifest = Paths.get(o.get("manifest")).toAbsolutePath();
        Path appRes = Paths.get(o.get("res")).toAbsolutePath();
        Path assets = Paths.get(o.get("assets")).toAbsolutePath();
        Path out = Paths.get(o.get("out")).toAbsolutePath();
        Path gen = Paths.get(o.get("gen")).toAbsolutePath();
        Path testConfig = Paths.get(o.get("testConfig")).toAbsolutePath();
        String framework = o.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        String aapt = o.getOrDefault("aapt", "aapt");
        fwApi = Integer.parseInt(o.getOrDefault("frameworkApi", "29"));

        // framework resource names known to aapt's -I jar (what a library may reference as @android:/?android:)
        Process p = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        // An output line such as "spec resource 0x… android:attr/lStar: …" contributes
        // "attr/lStar".
        Matcher fm = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/[\\w.]+):")
                .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (fm.find()) fw.add(fm.group(1));
        // The whole output is read before waitFor, so the child cannot stall on a full pipe; a
        // nonzero exit or no names at all aborts the build.
        if (p.waitFor() != 0 || fw.isEmpty()) throw new IllegalStateException("aapt dump of framework failed");

        // 0. unpack AARs and put their classes on the main / test class path
        deleteTree(unpack);
        // Unpacked main archives that have a res directory; their order follows the sorted archive
        // list and later fixes the order of the -S flags.
        List<Path> libs = new ArrayList<>();
        Set<String> mainNames = new HashSet<>();
        for (Path aar : list(mainAars)) {
            // foo.aar unpacks to unpack/foo.
            Path d = unpack.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, d, null);
            extractJars(d, classes);
            // Recorded names let the test loop skip archives present in both lists, so such an
            // archive is extracted only into the main class directory.
            mainNames.add(aar.getFileName().toString());
            // Archives without res still contribute classes but are left out of resource
            // processing.
            if (Files.isDirectory(d.resolve("res"))) libs.add(d);
        }
        for (Path aar : list(allAars)) {
            if (mainNames.contains(aar.getFileName().toString())) continue;
            // Test-only archives unpack under unpack/test and never join libs, so their resources
            // are not given to aapt.
            Path d = unpack.resolve("test").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, d, null);
            extractJars(d, testClasses);
            count("test-only AAR " + aar.getFileName());
        }
        count("main AARs unpacked", mainNames.size());
        // pass 1: <macro> definitions (material >= 1.7) are inlined later
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // Runs over every library before pass 2, so a reference can be inlined even when another
        // library defines the macro.
        for (Path lib : libs) for (Path f : files(lib.resolve("res"))) {
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Matcher m = macroDef.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // pass 2: normalized copies
        Path normRoot = out.resolve("res");
        // Cleared first so a library dropped since the last run leaves no stale tree behind.
        deleteTree(normRoot);
        List<String> resDirs = new ArrayList<>();
        List<String> pkgs = new ArrayList<>();
        for (Path lib : libs) {
            // Each library gets its own subtree named after its unpack directory, and that subtree
            // becomes one -S argument.
            Path dst = normRoot.resolve(lib.getFileName());
            for (Path f : files(lib.resolve("res"))) {
                Path rel = lib.resolve("res").relativize(f);
                String dir = rel.getName(0).toString();
                // apiOf reads only a trailing -vN: with fwApi 29, values-v31 and values-night-v30
                // are skipped, while values-v21 and drawable (0) are kept.
                if (apiOf(dir) > fwApi) { count("dropped file in -v" + (fwApi + 1) + "+ dir"); continue; }
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                if (f.toString().endsWith(".xml")) {
                    String s = Files.readString(f);
                    // values* XML goes through the values normalizer and other XML (layouts,
                    // drawables) through the attribute normalizer; non-XML files are copied byte
                    // for byte.
                    Files.writeString(t, dir.startsWith("values") ? normalizeValues(s) : normalizeXml(s));
                } else Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
            // aapt receives the normalized copy, never the unpacked original.
            resDirs.add(dst.toString());
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            Path rtxt = lib.resolve("R.txt");
            // A library package is listed only when its manifest names one and its R.txt exists
            // and is non-empty, and only once when several archives share it.
            if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0 && !pkgs.contains(pkg)) pkgs.add(pkg);
        }
        String appPkg = manifestPackage(manifest);
        // The app's own package is left out because aapt already writes its R class from the
        // manifest.
        pkgs.remove(appPkg);
        // the app's own resources are also imported through other R packages (extraPackages=a.b:c.d)
        for (String x : o.getOrDefault("extraPackages", "").split(":")) if (!x.isBlank() && !pkgs.contains(x)) pkgs.add(x);

        // aapt v1 aborts ("First type is not attr!") unless type 0x01 is attr or empty. Types without a public id are
        // packed into the free type slots from 0x01 upward, so once the app pins attr elsewhere (0x7f03....) EVERY
        // type needs a pinned anchor. Pin one entry for each type the app's public.xml leaves out, in free slots >= 0x02.
        Path anchors = out.resolve("public-anchors");
        // Cleared every run, so anchors from an earlier run are not reused when the app now pins
        // nothing.
        deleteTree(anchors);
        Map<String, Integer> pinned = new TreeMap<>();
        // Captures the type and the type byte of each pinned id: id="0x7f030012" with type attr
        // records attr=3. One matcher is reset for each file.
        Matcher pm = Pattern.compile("<public\\s+type=\"(\\w+)\"\\s+name=\"[^\"]+\"\\s+id=\"0x7f([0-9a-fA-F]{2})").matcher("");
        // Only the app's unqualified res/values directory is searched.
        for (Path f : files(appRes)) if (f.getParent().getFileName().toString().equals("values") && f.toString().endsWith(".xml")) {
            pm.reset(Files.readString(f));
            while (pm.find()) pinned.put(pm.group(1), Integer.parseInt(pm.group(2), 16));
        }
        List<String> extraRes = new ArrayList<>();
        // With nothing pinned, no anchor file is written and extraRes stays empty.
        if (!pinned.isEmpty()) {
            // A sorted map, so types take slots in alphabetical order and the generated ids stay
            // the same between runs.
            Map<String, String> types = new TreeMap<>();   // type -> one resource name of that type
            // The app res comes first, and collectTypes keeps the first name it finds per type, so
            // app names are preferred as anchors.
            List<Path> all = new ArrayList<>(List.of(appRes)); all.addAll(resDirs.stream().map(Paths::get).collect(Collectors.toList()));
            for (Path r : all) collectTypes(r, types);
            // Slots already taken by the app's pins are never handed out again.
            Set<Integer> used = new HashSet<>(pinned.values());
            StringBuilder px = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            // Example: with attr=3 and string=4 pinned and types anim, attr, color and string
            // found, anim gets 0x02, attr and string are skipped, and color passes 3 and 4 to get
            // 0x05.
            int next = 2;
            for (Map.Entry<String, String> t : types.entrySet()) {
                if (pinned.containsKey(t.getKey())) continue;
                while (used.contains(next)) next++;
                used.add(next);
                // Each anchor pins entry 0 of its type, e.g. 0x7f020000 for slot 2.
                px.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", t.getKey(), t.getValue(), next));
                count("type anchored in generated public.xml: " + t.getKey() + "=0x" + Integer.toHexString(next));
            }
            Files.createDirectories(anchors.resolve("values"));
            Files.writeString(anchors.resolve("values/public.xml"), px.append("</resources>\n").toString());
            // The anchor directory goes into the -S list ahead of the library dirs.
            extraRes.add(anchors.toString());
        }

        // Cleared so R.java files of packages no longer built do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path apk = out.resolve("resources.ap_");
        // -m writes R.java into package directories under -J; --auto-add-overlay lets later -S
        // dirs add resources the earlier ones lack, and aapt takes the first -S dir for a name
        // defined twice, so app resources win over library ones.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-S", appRes.toString()));
        for (String d : extraRes) { cmd.add("-S"); cmd.add(d); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // Assets are passed only when the directory exists; the test config records the path
        // either way.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", pkgs)));
        // Written before aapt runs, one argument per line with shell continuations, so a failed
        // run can be repeated by hand.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // Counters print before aapt starts, so they show even when it fails.
        stats.forEach((k, v) -> System.out.println("[aar-res] " + k + ": " + v));
        System.out.println("[aar-res] " + libs.size() + " AAR res dirs, " + pkgs.size() + " extra R packages; command in " + out.resolve("aapt-command.txt"));
        Process ap = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String aout = new String(ap.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = ap.waitFor();
        // aapt v1 prints "Warning: ..." lines for harmless things (e.g. missing default localization); show errors only
        String shown = Arrays.stream(aout.split("\n")).filter(l -> !l.isBlank() && (rc != 0 || l.contains("ERROR") || l.contains("rror:")))
                .limit(60).collect(Collectors.joining("\n"));
        if (!shown.isEmpty()) System.out.println(shown);
        // Throwing here leaves the Robolectric config unwritten.
        if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc);

        Files.createDirectories(testConfig.getParent());
        // The merged entries point at the manifest, res and assets as passed in, and the resource
        // apk at the one aapt just wrote.
        Properties tc = new Properties();
        tc.setProperty("android_merged_manifest", manifest.toString());
        tc.setProperty("android_merged_resources", appRes.toString());
        tc.setProperty("android_merged_assets", assets.toString());
        tc.setProperty("android_resource_apk", apk.toString());
        tc.setProperty("android_custom_package", appPkg);
        try (Writer w = Files.newBufferedWriter(testConfig)) { tc.store(w, "written by build/AarRes.java"); }
    }

    // ---------------- normalizer ----------------
    static final Pattern DIMEN_PERCENT = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>");
    /**
     * Matches both <id .../> and an empty <id ...></id>, keeping the attributes in group 1.
     */
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)(/>|>\\s*</id>)");
    /**
     * Takes the whitespace before a definition too, so removing it leaves no blank line.
     */
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    /**
     * Groups: 1 the attributes before name, 2 the attr name after android:, 3 the attributes after
     * it, 4 a slash when the tag is self-closing.
     */
    static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr(\\s[^>]*?)name=\"android:(\\w+)\"([^>]*?)(/?)>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * Group 1 is the item name and group 2 its body, null for a self-closing item; DOTALL lets a
     * body span lines, and the leading whitespace is matched so a dropped item leaves no blank
     * line.
     */
    static final Pattern STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"([^\"]+)\"[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);
    /**
     * The type group may be absent, as in ?android:textColorPrimary, which unknownFwRef then
     * treats as attr; @+android:id/x matches as well.
     */
    static final Pattern FW_REF = Pattern.compile("[@?]\\+?android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * Takes the leading whitespace, so a dropped attribute leaves no gap.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:(\\w+)=\"([^\"]*)\"");

    static String inlineMacros(String s) {
        // Up to five rounds, so a macro whose body uses another macro is expanded too; references
        // still left after five rounds stay as they are.
        for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
            s = MACRO_REF.matcher(s).replaceAll(m -> {
                String v = macros.get(m.group(1));
                // An undefined macro stops the build instead of leaving a reference aapt cannot
                // resolve.
                if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
                count("@macro reference inlined");
                // quoteReplacement keeps $ and backslashes in a macro body literal.
                return Matcher.quoteReplacement(v);
            });
        }
        return s;
    }

    /** true when a reference like @android:color/x or ?android:attr/x names something framework API 29 lacks */
    static boolean unknownFwRef(String text) {
        // A self-closing style item has no body, which counts as harmless.
        if (text == null) return false;
        Matcher m = FW_REF.matcher(text);
        while (m.find()) {
            // @android:color/system_accent1_100 looks up color/system_accent1_100;
            // ?android:colorAccent looks up attr/colorAccent.
            String type = m.group(1) == null ? "attr" : m.group(1);
            // One unknown reference is enough, even when the others in the text are known.
            if (!fw.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    static String normalizeValues(String s) {
        // Definitions are removed because aapt cannot read <macro>; references are inlined from
        // the map built over all libraries, not just this file.
        if (s.contains("<macro")) { s = MACRO_DEF.matcher(s).replaceAll(""); count("<macro> definition removed"); }
        s = inlineMacros(s);
        // <dimen name="x">30%</dimen> (aapt2 stores a fraction) -> explicit fraction-format dimen item
        s = DIMEN_PERCENT.matcher(s).replaceAll(m -> { count("percent <dimen> -> <item type=dimen format=fraction>"); return Matcher.quoteReplacement("<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"); });
        // <id name="x"/>  ->  <item type="id" name="x"/>
        s = ID_TAG.matcher(s).replaceAll(m -> { count("<id> rewritten to <item type=id>"); return Matcher.quoteReplacement("<item type=\"id\"" + m.group(1) + "/>"); });
        // <attr name="android:X" format=...>: strip format; X unknown to API 29 (lStar): declare a local attr android_X
        s = ANDROID_ATTR_DECL.matcher(s).replaceAll(m -> {
            // For a known attr the format is removed from both attribute parts and the android:
            // name is kept.
            String name = m.group(2);
            String rest = m.group(1) + m.group(3);
            if (fw.contains("attr/" + name)) {
                if (FORMAT.matcher(rest).find()) count("format= stripped from android: attr");
                return Matcher.quoteReplacement("<attr" + FORMAT.matcher(m.group(1)).replaceAll("") + "name=\"android:" + name + "\""
                        + FORMAT.matcher(m.group(3)).replaceAll("") + m.group(4) + ">");
            }
            // Example: <attr name="android:lStar"/> becomes <attr name="android_lStar"
            // format="float"/>; when a format was given it is kept and none is added.
            count("android:" + name + " (not in API " + fwApi + ") declared as local attr android_" + name);
            String fmt = FORMAT.matcher(rest).find() ? "" : " format=\"" + ("lStar".equals(name) ? "float" : "reference|string|integer|boolean|color|float|dimension|fraction") + "\"";
            return Matcher.quoteReplacement("<attr" + m.group(1) + "name=\"android_" + name + "\"" + m.group(3) + fmt + m.group(4) + ">");
        });
        // style items that set or reference framework attrs/resources API 29 does not have
        s = STYLE_ITEM.matcher(s).replaceAll(m -> {
            String n = m.group(1);
            // substring(8) drops the "android:" prefix. An item is dropped when it sets a
            // framework attr fw lacks or its body names a framework resource fw lacks.
            boolean bad = (n.startsWith("android:") && !fw.contains("attr/" + n.substring(8))) || unknownFwRef(m.group(2));
            if (bad) { count("style <item> dropped (framework > API " + fwApi + ")"); return ""; }
            // Kept items are written back as matched, quoted so $ and backslashes survive.
            return Matcher.quoteReplacement(m.group());
        });
        return s;
    }

    static String normalizeXml(String s) {
        // Macros are inlined in layouts and other XML too.
        s = inlineMacros(s);
        // aapt v1 resolves @id/x in file order: forward references to ids declared later fail -> declare on use
        if (s.contains("\"@id/")) { s = s.replace("\"@id/", "\"@+id/"); count("xml @id/ forward refs -> @+id/"); }
        return ANDROID_XML_ATTR.matcher(s).replaceAll(m -> {
            // An android: attribute is removed when fw lacks its name or its value refers to a
            // framework resource fw lacks, e.g. android:lStar="0.5".
            if (!fw.contains("attr/" + m.group(1)) || unknownFwRef(m.group(2))) {
                count("xml attribute android:" + m.group(1) + " dropped");
                return "";
            }
            return Matcher.quoteReplacement(m.group());
        });
    }

    /** resource types defined under a res dir, each with one resource name (for the type anchors) */
    static void collectTypes(Path res, Map<String, String> types) throws IOException {
        // The name group excludes ':', so android:X declarations are not counted; attr elements
        // inside declare-styleable match as well.
        Pattern el = Pattern.compile("<(attr|bool|color|dimen|drawable|fraction|integer|string|plurals|style|array|string-array|integer-array|item)\\b([^>]*?)\\bname=\"([^\":]+)\"([^>]*)>");
        Pattern itemType = Pattern.compile("\\btype=\"(\\w+)\"");
        Pattern newId = Pattern.compile("@\\+id/([\\w.]+)");
        for (Path f : files(res)) {
            String dir = res.relativize(f).getName(0).toString();
            // The type is the directory name before its first '-': drawable-hdpi gives drawable
            // and values-night gives values.
            String type = dir.split("-")[0];
            // The name ends at the first dot: ic_x.9.png gives ic_x, and a file like .keep gives
            // an empty name and is skipped.
            String name = f.getFileName().toString().replaceFirst("\\..*$", "");
            if (!type.equals("values")) {
                if (name.isEmpty()) continue;
                types.putIfAbsent(type, name);
                // The first @+id/ in a file-based resource gives the id type its anchor name.
                if (f.toString().endsWith(".xml")) { Matcher m = newId.matcher(Files.readString(f)); if (m.find()) types.putIfAbsent("id", m.group(1)); }
                continue;
            }
            // public*.xml files are skipped so pinned declarations are not taken for definitions.
            if (!f.toString().endsWith(".xml") || f.getFileName().toString().startsWith("public")) continue;
            Matcher m = el.matcher(Files.readString(f));
            while (m.find()) {
                String t = m.group(1);
                // A bare <item> counts only when it carries a type attribute, which then gives the
                // type.
                if (t.equals("item")) { Matcher it = itemType.matcher(m.group(2) + m.group(4)); if (!it.find()) continue; t = it.group(1); }
                // string-array and integer-array share the array type.
                if (t.endsWith("-array")) t = "array";
                types.putIfAbsent(t, m.group(3));
            }
        }
    }

    // ---------------- helpers ----------------
    static List<Path> list(Path dir) throws IOException {
        // A missing directory yields no archives; sorting fixes the unpack order.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }
    /** classes.jar and libs/*.jar of an unpacked AAR -> class directory (META-INF skipped) */
    static void extractJars(Path aarDir, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        for (Path f : files(aarDir.resolve("libs"))) if (f.toString().endsWith(".jar")) jars.add(f);
        // Jars unpack in order with replacement, so a class in a later jar overwrites an earlier
        // copy at the same path.
        for (Path j : jars) unzip(j, dest, "META-INF/");   // keeps META-INF/*.kotlin_module (see unzip)
    }
    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // skip META-INF (manifests, signatures, versions/), but keep *.kotlin_module: kotlinc needs them to see
                // top-level functions of -ktx libraries (bundleOf, viewModels, SharedPreferences.edit, ...)
                if (e.isDirectory() || (skipPrefix != null && e.getName().startsWith(skipPrefix)
                        && !e.getName().endsWith(".kotlin_module"))) continue;
                // Entry names are resolved and normalized; one that lands outside dest, such as
                // ../x, aborts the extraction.
                Path t = dest.resolve(e.getName()).normalize();
                if (!t.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(t.getParent());
                // The zip stream ends each read at the entry boundary, so only the current entry
                // is copied.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
    static int apiOf(String dir) {
        // Only a trailing -vN counts: values-v31 gives 31, while values and values-night give 0.
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(dir);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
    static String manifestPackage(Path m) throws IOException {
        if (!Files.exists(m)) return null;
        // The first package= attribute in the file wins; null when the file or the attribute is
        // missing.
        Matcher pm = Pattern.compile("\\bpackage=\"([^\"]+)\"").matcher(Files.readString(m));
        return pm.find() ? pm.group(1) : null;
    }
    static List<Path> files(Path root) throws IOException {
        if (!Files.isDirectory(root)) return List.of();
        // Recursive, regular files only, sorted so every pass sees files in the same order.
        try (Stream<Path> s = Files.walk(root)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }
    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse order puts children before their parents, so each directory is empty when it is
        // deleted.
        try (Stream<Path> s = Files.walk(d)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
    static void count(String k) { count(k, 1); }
    /**
     * Adds n to the key's count, starting it at n when absent.
     */
    static void count(String k, int n) { stats.merge(k, n, Integer::sum); }
}
