/*
 * Prepares Android library archives and resources so a plain Maven JVM build can compile and test
 * against them. main copies the key=value arguments into the shared map a, which arg reads, so
 * parsing has to happen before any other lookup. It then passes each AAR path through unpack,
 * which fills a per-library folder and a class output directory. The main libraries' folders
 * decide which res, assets and package names go on the aapt command line. Both unpack and the aapt
 * step skip their work by comparing marker or stamp file times with their inputs, using newest for
 * the aapt inputs.
 */
import java.io.*;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by Maven (exec:exec, phase generate-sources) with the JDK's single-file
 * source launcher: java tools/AndroidPrep.java key=value ...
 *
 * 1. Unpacks every AAR (ordered list from dependency:build-classpath) into target/aar/<groupId>_<artifactId>/
 *    (res/, assets/, AndroidManifest.xml, R.txt, classes.jar, libs/*.jar).
 * 2. Extracts the classes of classes.jar + libs/*.jar into target/classes (main AARs) or
 *    target/test-classes (test-only AARs such as androidx.test:monitor), so that javac, surefire and
 *    exec:java see them with no further configuration.
 * 3. Runs aapt: R.java for the app package + --extra-packages of every AAR that has resources,
 *    and the resource package (.ap_) Robolectric loads via test_config.properties.
 * Steps are skipped when their outputs are newer than their inputs.
 */
public class AndroidPrep {
    /**
     * Holds every command-line option. If a key appears more than once, the later value wins.
     */
    static Map<String, String> a = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument is split at its first '=', so "x=a=b" gives key x and value "a=b". An
        // argument with no '=' makes substring(0, -1) throw.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        long t0 = System.nanoTime();
        Path base = Paths.get(arg("basedir"));
        Path target = Paths.get(arg("buildDir"));
        Path repo = Paths.get(arg("localRepo")).toAbsolutePath().normalize();
        Path aarDir = target.resolve("aar");
        Path classes = Paths.get(arg("classesDir"));
        Path testClasses = Paths.get(arg("testClassesDir"));

        List<Path> mainAars = readList(Paths.get(arg("mainAars")));
        // The testAars list holds every AAR. Subtracting the main list leaves only the test-only
        // ones. An AAR in both lists goes to classes only. The match works because readList
        // normalizes every path.
        List<Path> allAars = readList(Paths.get(arg("testAars")));
        List<Path> testOnly = new ArrayList<>(allAars);
        testOnly.removeAll(mainAars);

        List<Path> libDirs = new ArrayList<>();
        // Only main AAR folders feed aapt. Test-only AARs are unpacked just for their classes.
        for (Path aar : mainAars) libDirs.add(unpack(aar, repo, aarDir, classes));
        for (Path aar : testOnly) unpack(aar, repo, aarDir, testClasses);

        // ---- aapt ----
        Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(a.getOrDefault("assets", "src/main/assets"));
        Path genDir = Paths.get(arg("genDir"));
        Path apk = Paths.get(arg("resApk"));

        List<String> extra = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);
        for (Path d : libDirs) {
            Path res = d.resolve("res");
            // A res folder counts only if a regular file exists somewhere below it.
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            Path rtxt = d.resolve("R.txt");
            boolean hasR = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasRes) resDirs.add(res);
            // A non-empty R.txt is enough to add the library's package, even when it has no res
            // files.
            if (hasRes || hasR) {
                String pkg = packageOf(d.resolve("AndroidManifest.xml"));
                // A package is kept once, at its first position in resolution order.
                if (pkg != null && !extra.contains(pkg)) extra.add(pkg);
            }
            if (Files.isDirectory(d.resolve("assets"))) assetDirs.add(d.resolve("assets"));
        }
        String appPkg = packageOf(manifest);
        // more R packages of the app's own (e.g. a library package whose code uses its own R): extraPackages=a.b:c.d
        for (String x : a.getOrDefault("extraPackages", "").split("[:,\\s]+")) if (!x.isEmpty() && !extra.contains(x)) extra.add(x);
        // The app's own R comes from the -M manifest, so its package must not also appear as an
        // extra package.
        extra.remove(appPkg);

        List<Path> inputs = new ArrayList<>();
        inputs.add(manifest);
        inputs.add(appRes);
        inputs.addAll(assetDirs);
        // The list file is an input, so a change in the dependency list reruns aapt.
        inputs.add(Paths.get(arg("mainAars")));
        long newestInput = 0;
        for (Path p : inputs) newestInput = Math.max(newestInput, newest(p));
        Path stamp = genDir.resolve(".aapt-stamp");
        // The stamp must be strictly newer than every input, and the apk must still exist.
        if (Files.exists(apk) && Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() > newestInput) {
            log("aapt: up to date");
        } else {
            Files.createDirectories(genDir);
            Files.createDirectories(apk.getParent());
            List<String> cmd = new ArrayList<>(List.of(
                a.getOrDefault("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(),
                "-I", a.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", genDir.toString(),
                "-F", apk.toString()));
            // first -S wins: app res, then libraries in Maven resolution order (dependents before dependencies)
            cmd.add("-S"); cmd.add(appRes.toString());
            for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
            for (Path as : assetDirs) { cmd.add("-A"); cmd.add(as.toString()); }
            if (!extra.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extra)); }
            if (a.containsKey("aaptExtra")) cmd.addAll(Arrays.asList(a.get("aaptExtra").trim().split("\\s+")));
            long t1 = System.nanoTime();
            // This checks whichever path follows the first "-I", which is the frameworkRes value.
            if (!Files.exists(Paths.get(cmd.get(cmd.indexOf("-I") + 1))))
                throw new IllegalStateException("framework-res.apk not found: apt-get install -y aapt android-framework-res");
            Process p;
            try {
                p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            } catch (IOException e) {
                throw new IllegalStateException("cannot run " + cmd.get(0) + " (apt-get install -y aapt android-framework-res)", e);
            }
            // stderr is merged into stdout and read to the end before waitFor, so aapt cannot
            // stall on a full pipe.
            String out = new String(p.getInputStream().readAllBytes());
            int rc = p.waitFor();
            if (rc != 0) {
                System.err.println(String.join(" ", cmd));
                System.err.println(out);
                throw new IllegalStateException("aapt failed with exit code " + rc);
            }
            if (Boolean.parseBoolean(a.getOrDefault("verbose", "false"))) System.out.println(out);
            // The stamp is written only after a zero exit code, so a failed run is retried next
            // time.
            Files.write(stamp, new byte[0]);
            log(String.format("aapt: %d res dirs, R for %s + %d extra packages, %s (%.1fs)",
                resDirs.size() + 1, appPkg, extra.size(), target.relativize(apk), (System.nanoTime() - t1) / 1e9));
        }
        log(String.format("AndroidPrep done in %.1fs", (System.nanoTime() - t0) / 1e9));
    }

    /**
     * Required keys go through here and fail fast. Optional keys use getOrDefault instead.
     */
    static String arg(String k) {
        String v = a.get(k);
        if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
        return v;
    }

    static void log(String s) { System.out.println("[AndroidPrep] " + s); }

    static List<Path> readList(Path f) throws IOException {
        // The file holds one line of paths joined by the platform path separator. An empty file
        // gives an empty list.
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(x -> Paths.get(x).toAbsolutePath().normalize())
            .collect(Collectors.toCollection(ArrayList::new));
    }

    /** Unpacks one AAR to aarDir/<groupId>_<artifactId> and its classes to classesOut; returns the unpack dir. */
    static Path unpack(Path aar, Path repo, Path aarDir, Path classesOut) throws IOException {
        // Assumes the local repository layout group/artifact/version/file. For example,
        // repo/androidx/test/monitor/<version>/x.aar gives group androidx.test and the folder
        // androidx.test_monitor.
        Path version = aar.getParent(), artifact = version.getParent();
        String group = repo.relativize(artifact.getParent()).toString().replace(File.separatorChar, '.');
        Path dir = aarDir.resolve(group + "_" + artifact.getFileName());
        // The marker name includes the class output folder's name, so moving an AAR between
        // classes and test-classes forces a fresh unpack.
        Path marker = dir.resolve(".unpacked-" + classesOut.getFileName());
        if (Files.exists(marker) && Files.getLastModifiedTime(marker).toMillis() >= Files.getLastModifiedTime(aar).toMillis()) {
            return dir;
        }
        // Clearing the folder removes entries left from an older archive. Files already extracted
        // into classesOut stay.
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipFile zf = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zf.entries())) {
                String n = e.getName();
                // Names containing ".." are skipped, so every write stays under the target folder.
                if (e.isDirectory() || n.contains("..")) continue;
                if (n.startsWith("res/") || n.startsWith("assets/") || n.startsWith("libs/")
                        || n.equals("AndroidManifest.xml") || n.equals("R.txt") || n.equals("classes.jar")) {
                    try (InputStream in = zf.getInputStream(e)) { write(dir.resolve(n), in, e); }
                }
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs")))
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        for (Path jar : jars) {
            try (ZipFile zf = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(zf.entries())) {
                    String n = e.getName();
                    // Each jar's MANIFEST.MF is skipped so the jars do not overwrite one another's
                    // manifest in the output folder.
                    if (e.isDirectory() || n.contains("..") || n.equals("META-INF/MANIFEST.MF")) continue;
                    try (InputStream in = zf.getInputStream(e)) { write(classesOut.resolve(n), in, e); }
                }
            }
        }
        Files.write(marker, new byte[0]);
        return dir;
    }

    static void write(Path to, InputStream in, ZipEntry e) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
        // keep the archive's timestamp so maven-compiler-plugin does not see "new" classpath files
        if (e.getTime() > 0) Files.setLastModifiedTime(to, FileTime.fromMillis(e.getTime()));
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static long newest(Path p) throws IOException {
        // A missing path yields 0 and so never makes the inputs look newer. A file whose time
        // cannot be read also counts as 0.
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            return s.mapToLong(x -> { try { return Files.getLastModifiedTime(x).toMillis(); } catch (IOException ex) { return 0; } })
                .max().orElse(0);
        }
    }

    /**
     * Matches a double-quoted package attribute in the manifest tag, even across lines. The lazy
     * [^>]*? keeps the search inside that tag, and a single-quoted value yields no match.
     */
    static final Pattern PKG = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // XML comments are removed first, so a commented-out manifest tag cannot match.
        String s = Files.readString(manifest).replaceAll("(?s)<!--.*?-->", "");
        Matcher m = PKG.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
