// Build step run by maven-antrun-plugin in generate-sources: Maven puts no AAR on a class path,
// so this unpacks the AARs, puts their classes beside the app's, and runs Debian's aapt to make R
// and the resource apk that Robolectric loads.
// Arguments: the build directory, the main AARs and the test AARs (path lists).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Main AARs feed both the class folder and the aapt call, while test AARs only add classes;
 * relative paths such as src/main/res resolve against the working directory, which the aapt
 * process also inherits, so the step must run from the project root.
 */
public class Aar {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]).toAbsolutePath();
        List<String> res = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // A missing argument becomes "", which split turns into an empty list, so the loop just
        // does nothing.
        for (String aar : split(args.length > 1 ? args[1] : "")) {
            Path dir = unpack(target, aar, target.resolve("classes"));
            // Only a res directory with at least one entry is passed to aapt; an empty one is left
            // out of the -S list.
            if (Files.isDirectory(dir.resolve("res")) && dir.resolve("res").toFile().list().length > 0) {
                res.add(dir.resolve("res").toString());
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The first package attribute in the AAR manifest is taken, and repeats are
                // dropped so each package appears once in --extra-packages.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        for (String aar : split(args.length > 2 ? args[2] : "")) {
            unpack(target, aar, target.resolve("test-classes"));
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -J names the folder for R.java, -F the packaged resource file, -f lets aapt overwrite
        // old outputs, and --auto-add-overlay lets the later -S folders add resources that the
        // first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString(), "-S", "src/main/res"));
        for (String s : res) { cmd.add("-S"); cmd.add(s); }
        if (Files.isDirectory(Paths.get("src/main/assets"))) { cmd.add("-A"); cmd.add("src/main/assets"); }
        // Joined with ':' so aapt also writes an R class for each AAR package; for example
        // packages a.b and c.d give "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt prints to this console through inheritIO; any non-zero exit stops the step before
        // the properties file is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Written under test-classes so it sits on the test class path, pointing at the app
        // manifest, the resources.ap_ just built and the app package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Properties props = new Properties();
        props.setProperty("android_merged_manifest", Paths.get("src/main/AndroidManifest.xml").toAbsolutePath().toString());
        props.setProperty("android_resource_apk", target.resolve("resources.ap_").toString());
        props.setProperty("android_custom_package", "com.SolsaDex");
        try (OutputStream out = Files.newOutputStream(config)) { props.store(out, null); }
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        // Blank entries, such as one from a trailing separator or an empty argument, are dropped.
        for (String s : list.split(File.pathSeparator)) if (!s.isBlank()) out.add(s);
        return out;
    }

    static Path unpack(Path target, String aar, Path classes) throws IOException {
        // The unpack folder is the file name without .aar, so two AARs with the same file name
        // share one folder.
        String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        unzip(Files.newInputStream(Paths.get(aar)), dir);
        Files.createDirectories(classes);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (DirectoryStream<Path> libs = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                for (Path jar : libs) jars.add(jar);
            }
        }
        // Every jar is extracted into the one shared classes folder in order, so a later jar's
        // file replaces an earlier one of the same name.
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
        return dir;
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalised path lands outside dir are skipped, as is everything
                // under META-INF/, so jar manifests and signatures are not merged into the class
                // folder.
                if (!out.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the zip stream; getNextEntry then
                // moves to the next one.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
