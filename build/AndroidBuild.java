// The Android steps that Maven has no plugin for, JDK only (run as `java build/AndroidBuild.java BASEDIR TARGET`):
// 1. unzip classes.jar and libs/*.jar of every AAR (target/aars.txt) into target/classes;
// 2. copy each AAR's res/, rewritten where Debian's aapt 10 can't read aapt2-only syntax;
// 3. link src/main/res with them (aapt, against Debian's framework-res.apk) into target/resources.ap_;
// 4. write and compile R for the app, the mlb.atbat packages and every AAR package, and BuildConfig;
// 5. point Robolectric at the linked resources (com/android/tools/test_config.properties).
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

/**
 * Turns the AAR list in target/aars.txt and the app's manifest, res and assets into compiled
 * classes, a linked resource package and the Robolectric config. main runs the steps in a fixed
 * order: unpack AARs and their jars, rewrite each AAR res copy through rewriteRes and
 * dropRedefinedEnumAttrs, link with aapt, then generate R and BuildConfig sources and compile them
 * into target/classes. writeLibraryR needs the R.txt that the aapt run writes. ENUM_ATTRS is
 * filled across every AAR handled in one run. stampOf fingerprints the inputs so an unchanged tree
 * skips all work.
 */
public class AndroidBuild {
    static final String APP = "com.dalrira.milb";
    static final List<String> OWN_PACKAGES = List.of("mlb.atbat.base", "mlb.atbat.core", "mlb.atbat.data",
            "mlb.atbat.domain", "mlb.atbat.uicomponents");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        Path classes = target.resolve("classes"), work = target.resolve("android");
        List<Path> aars = new ArrayList<>();
        // The file holds paths joined by the platform path separator; an empty file trims to a
        // single blank entry, which is skipped.
        for (String p : Files.readString(target.resolve("aars.txt")).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) aars.add(Paths.get(p));
        }
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        // The stamp is the AAR list text plus one hash per input tree; renaming, resizing or
        // touching any file there changes it, and a missing tree contributes "-".
        String stamp = aars.toString() + stampOf(res) + stampOf(manifest) + stampOf(assets);
        Path stampFile = work.resolve("stamp");
        // A matching stamp is not enough: if target/classes was cleaned, R.class is gone and
        // everything reruns.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(classes.resolve("com/dalrira/milb/R.class"))) {
            System.out.println("[android] resources up to date");
            return;
        }
        // Only the work dir is wiped, so unpacked AARs and generated sources start empty;
        // target/classes is kept and its files are overwritten.
        deleteTree(work);
        Files.createDirectories(classes);
        // 1 + 2
        List<Path> resDirs = new ArrayList<>();
        Map<String, List<Path>> rTxtByPackage = new LinkedHashMap<>();
        for (Path aar : aars) {
            // The directory is named after the AAR file without ".aar", so two AARs with the same
            // file name share one directory.
            Path dir = work.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            unzip(aar, dir);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(jar, classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path l : s.filter(x -> x.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(l, classes);
                }
            }
            Path aarRes = dir.resolve("res");
            // A res tree holding only empty directories is not passed to aapt.
            if (Files.isDirectory(aarRes) && hasFiles(aarRes)) {
                // Only the unpacked copy is rewritten, never the AAR itself.
                rewriteRes(aarRes);
                resDirs.add(aarRes);
            }
            Path rTxt = dir.resolve("R.txt"), aarManifest = dir.resolve("AndroidManifest.xml");
            // An R.txt is only usable with the package from the AAR manifest; AARs declaring the
            // same package pool their R.txt files into one R.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(aarManifest)) {
                // The first package="..." in the manifest text is taken by regex, without parsing
                // the XML.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(aarManifest));
                if (m.find()) rTxtByPackage.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(rTxt);
            }
        }
        // 3
        Path gen = work.resolve("gen");
        Files.createDirectories(gen);
        // -m creates package directories under -J, --auto-add-overlay lets later -S trees add
        // resources missing from earlier ones, --extra-packages writes the same R into each listed
        // package, and --output-text-symbols writes R.txt into the work dir.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", work.toString(),
                "--extra-packages", String.join(":", OWN_PACKAGES)));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // The app's res comes first and the AAR trees follow in aars.txt order; aapt lets the
        // earlier of several -S directories win a clash.
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failure throws before the stamp is written, so the next run starts over.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // 4
        Map<String, String> symbols = new HashMap<>();
        // Lines look like "int string title 0x7f0e0001"; splitting into at most four fields keeps
        // a styleable array such as "{ 0x7f040001, 0x7f040002 }" whole in f[3]. The key is "type
        // name".
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) symbols.put(f[1] + " " + f[2], f[3]);
        }
        for (Map.Entry<String, List<Path>> e : rTxtByPackage.entrySet()) {
            // aapt already wrote R for the app and for every own package; a second R.java in the
            // same package would make javac fail on a duplicate class.
            if (e.getKey().equals(APP) || OWN_PACKAGES.contains(e.getKey())) continue;
            writeLibraryR(e.getKey(), e.getValue(), symbols, gen);
        }
        Path buildConfig = gen.resolve("com/dalrira/milb/BuildConfig.java");
        Files.createDirectories(buildConfig.getParent());
        // Fixed debug values, not taken from any build setting.
        Files.writeString(buildConfig, "package com.dalrira.milb;\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n"
                + "  public static final String APPLICATION_ID = \"com.dalrira.milb\";\n"
                + "  public static final String BUILD_TYPE = \"debug\";\n"
                + "  public static final boolean IS_USING_PROD_API = false;\n"
                + "  public static final boolean CHECKS_ENABLED = true;\n"
                + "  public static final boolean CRASHLYTICS_COLLECTION_ENABLED = false;\n"
                + "  public static final boolean ENABLE_ONNE_SIGNAL_LOGGING = false;\n}\n");
        List<File> sources;
        try (Stream<Path> s = Files.walk(gen)) {
            // Collects aapt's R files, the library R files and BuildConfig.
            sources = s.filter(x -> x.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            // Output goes beside the unpacked AAR classes; -implicit:none stops javac writing
            // classes for sources it only pulls in to resolve references.
            List<String> options = List.of("-d", classes.toString(), "-nowarn", "--release", "17", "-implicit:none");
            // With a null diagnostic listener, errors go to stderr; a false result throws before
            // the stamp is written.
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
                throw new IllegalStateException("javac of R classes failed");
            }
        }
        // 5
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP + "\n");
        // Written last, so a failure at any earlier step reruns everything next time.
        Files.writeString(stampFile, stamp);
    }

    /** A library's R: the names of its R.txt, the values of the linked table (its own where the table lacks one). */
    static void writeLibraryR(String pkg, List<Path> rTxts, Map<String, String> symbols, Path gen) throws IOException {
        // TreeMaps sort the nested classes and fields, so the same inputs give the same source; a
        // name repeated across pooled R.txt files keeps its last declaration.
        Map<String, Map<String, String>> byType = new TreeMap<>();
        for (Path rTxt : rTxts) {
            for (String line : Files.readAllLines(rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                // The linked id wins because resources are renumbered at link time. Example: the
                // library lists "int string title 0x7f0e0001" and the linked R.txt holds "string
                // title" as 0x7f0f0003, so 0x7f0f0003 is used. A name missing from the linked
                // table keeps the library's own value.
                String value = symbols.getOrDefault(f[1] + " " + f[2], f[3]);
                // An "int[]" entry becomes "int[] name = new int[] { ... }", reusing the brace
                // text from R.txt as the initializer.
                String decl = (f[0].equals("int[]") ? "int[] " : "int ") + f[2] + " = "
                        + (f[0].equals("int[]") ? "new int[] " + value : value);
                byType.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], decl);
            }
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : byType.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n");
            // The fields are static but not final, so uses compile to reads of this R's fields
            // rather than inlined constants.
            for (String decl : t.getValue().values()) out.append("    public static ").append(decl).append(";\n");
            out.append("  }\n");
        }
        out.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, out);
    }

    /** aapt 10 reads no aapt2-only syntax, nor resources of a framework newer than its API 29 table: rewrite the copies. */
    static void rewriteRes(Path res) throws IOException {
        List<Path> dirs;
        // These are the type directories such as values or drawable-v24, plus any plain files at
        // that level.
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path dir : dirs) {
            String name = dir.getFileName().toString();
            // Matches a -v30 to -v99 version qualifier anywhere in the name: values-v31 is
            // deleted, values-v29 and drawable-v24 are kept.
            if (name.matches(".*-v(3[0-9]|[4-9][0-9]).*")) { // qualifiers above API 29
                deleteTree(dir);
                continue;
            }
            // Macros are gathered from every values directory in this first pass, so the second
            // pass can expand them in any file.
            if (!name.startsWith("values")) continue;
            for (Path f : listFiles(dir)) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2));
            }
        }
        for (Path dir : dirs) {
            // Skips directories deleted above and plain files that Files.list returned.
            if (!Files.isDirectory(dir)) continue;
            boolean values = dir.getFileName().toString().startsWith("values");
            for (Path f : listFiles(dir)) {
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f), t = s;
                if (values) {
                    // Macro definitions are removed; their uses are expanded below.
                    t = t.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                    // For example, <id name="x"/> becomes <item type="id" name="x"/>.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    // For example, <dimen name="w">50%</dimen> becomes an item of type dimen with
                    // format fraction and the value 50%.
                    t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>",
                            "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                    // A redeclared framework attr loses its format attribute, whichever side of
                    // the name it stood on.
                    t = t.replaceAll("<attr (format=\"[^\"]+\" )?name=\"(android:[^\"]+)\"( format=\"[^\"]+\")?", "<attr name=\"$2\"");
                    // The attr is dropped entirely; the linked framework table is API 29 and does
                    // not define it.
                    t = t.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
                    // An enum or flags attr keeps only its name, since its values follow as child
                    // elements.
                    t = t.replaceAll("<attr format=\"(enum|flags)\" name=", "<attr name=");
                    t = dropRedefinedEnumAttrs(t);
                } else {
                    // Outside values files, an "@id/" reference becomes "@+id/", so aapt creates
                    // any id that is only referenced and never declared.
                    t = t.replace("\"@id/", "\"@+id/");
                }
                // Up to three rounds expand a macro whose value names another macro; text nested
                // deeper keeps "@macro/".
                for (int i = 0; i < 3 && t.contains("@macro/"); i++) {
                    for (Map.Entry<String, String> e : macros.entrySet()) {
                        // The lookahead requires a quote, "<" or whitespace next, so "@macro/pad"
                        // cannot match inside "@macro/padding". quoteReplacement keeps "$" and "\"
                        // in macro values literal.
                        t = t.replaceAll("@macro/" + Pattern.quote(e.getKey()) + "(?=[\"<\\s])", Matcher.quoteReplacement(e.getValue()));
                    }
                }
                // Only changed files are rewritten.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    /**
     * Static and never cleared, so the first definition of an attr name seen in any file of any
     * AAR during this run is the one kept.
     */
    static final Set<String> ENUM_ATTRS = new HashSet<>();

    /** aapt 10 refuses a second definition of an enum or flag attr, even the same one (exoplayer-ui and media3-ui). */
    static String dropRedefinedEnumAttrs(String t) {
        // Matches only attrs with a body, up to the first </attr>; self-closing attrs are excluded
        // by [^/>]*.
        Matcher m = Pattern.compile("<attr name=\"([^\"]+)\"[^/>]*>(?:(?!</attr>).)*</attr>", Pattern.DOTALL).matcher(t);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String before = t.substring(0, m.start());
            // Both splits use -1, so each yields the tag's count plus one; equal lengths mean
            // every declare-styleable opened before the match is closed, putting the attr at top
            // level.
            boolean topLevel = before.split("<declare-styleable", -1).length == before.split("</declare-styleable>", -1).length;
            boolean seen = !ENUM_ATTRS.add(m.group(1));
            // A first definition is kept as is. A repeat at top level is removed. A repeat inside
            // a styleable becomes <attr name="x"/>, so that styleable still lists x.
            m.appendReplacement(out, Matcher.quoteReplacement(!seen ? m.group() : topLevel ? "" : "<attr name=\"" + m.group(1) + "\"/>"));
        }
        m.appendTail(out);
        return out.toString();
    }

    static List<Path> listFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            // Lists only direct regular files, not subdirectories.
            return s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // Searches the whole tree, so files nested at any depth count.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static String stampOf(Path p) throws IOException {
        // A missing path yields "-" instead of a hash.
        if (!Files.exists(p)) return "-";
        try (Stream<Path> s = Files.walk(p)) {
            // Each entry is "path:size:mtime"; sorting makes the hash independent of walk order.
            return s.filter(Files::isRegularFile).map(x -> {
                try {
                    return x + ":" + Files.size(x) + ":" + Files.getLastModifiedTime(x).toMillis();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).sorted().collect(Collectors.joining(",")).hashCode() + "";
        }
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Skips directories, module-info classes and signature files directly under
                // META-INF.
                if (e.isDirectory() || n.endsWith("module-info.class") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                Path out = into.resolve(n).normalize();
                // An entry whose normalized path leaves the target directory, such as "../x", is
                // skipped.
                if (!out.startsWith(into)) continue;
                Files.createDirectories(out.getParent());
                // The stream is positioned at the current entry, so copy writes just that entry's
                // bytes; an existing file is replaced.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when
            // deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
