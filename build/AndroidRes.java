import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (generate-sources) as a single-file Java program: `java build/AndroidRes.java ...`.
 * Needs only the JDK and aapt; same on x86 and Arm.
 *
 *  1. unzips every AAR that maven-dependency-plugin copied to AAR_DIR into AAR_DIR/name/ and
 *     extracts its classes.jar (+ libs/*.jar) into target/classes, so javac, kotlinc and surefire see the classes;
 *  2. rewrites the AAR resources that aapt v1 (linked against API 29) rejects (see sanitize());
 *  3. runs aapt package over the app's res (first, so it wins) + every AAR's res (--auto-add-overlay) + assets:
 *     the app's R.java, R.txt and the resource apk (target/app-resources.ap_) Robolectric loads;
 *  4. writes one small R.java per library package: the symbols of the AAR's own R.txt with the app's final ids;
 *  5. writes com/android/tools/test_config.properties (read by Robolectric) into target/test-classes.
 *
 * args: basedir targetDir aarDir frameworkRes.apk aaptExecutable [extraPackages: comma-separated packages that get
 *       the app's whole R, for sources that read the app's ids through a library's R]
 */
public class AndroidRes {
  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]), target = Paths.get(a[1]), aarDir = Paths.get(a[2]);
    String frameworkRes = a[3], aapt = a[4], extra = a.length > 5 ? a[5] : "";
    Set<String> extraPackages = new HashSet<>(Arrays.asList(extra.split(",")));
    Path classes = target.resolve("classes"), gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Path apk = target.resolve("app-resources.ap_"), manifest = base.resolve("src/main/AndroidManifest.xml");
    Files.createDirectories(classes);
    Files.createDirectories(gen);

    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", frameworkRes, "-S", base.resolve("src/main/res").toString()));
    List<String> assets = new ArrayList<>();   // -A may be repeated; app assets first
    for (String dir : List.of("src/main/assets", "stubs/assets"))   // stubs/assets: stand-ins of scripts no registry serves
      if (Files.isDirectory(base.resolve(dir))) assets.addAll(List.of("-A", base.resolve(dir).toString()));
    Map<String, List<Path>> libraryRTxt = new TreeMap<>();
    frameworkAttrs = frameworkAttrs(aapt, frameworkRes);
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      Path dir = aarDir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      Path done = classes.resolve("META-INF/aar-unpacked/" + aar.getFileName());
      if (!Files.exists(done) || Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(dir);
        unzip(aar, dir, n -> true);
        for (Path jar : jarsOf(dir)) {
          unzip(jar, classes, n -> !n.startsWith("META-INF/versions/") && !n.equals("module-info.class")
              && !n.equals("META-INF/MANIFEST.MF"));
        }
        if (Files.isDirectory(dir.resolve("res"))) {
          Set<String> renamed = new TreeSet<>();
          sanitize(dir.resolve("res"), renamed);
          Files.write(dir.resolve(".renamed-attrs"), renamed);
        }
        Files.createDirectories(done.getParent());
        Files.writeString(done, "");
      }
      Path meta = dir.resolve("META-INF/com/android/build/gradle/aar-metadata.properties");
      if (Files.exists(meta)) {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(meta)) { p.load(r); }
        int min = Integer.parseInt(p.getProperty("minCompileSdk", "0").replaceAll("\\D.*", "0"));
        if (min > COMPILE_SDK) System.out.println("[AndroidRes] WARNING " + aar.getFileName()
            + " wants compileSdk " + min + ", the build compiles against " + COMPILE_SDK + " (android-all)");
      }
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        cmd.add("-S");
        cmd.add(res.toString());
      }
      if (Files.isDirectory(dir.resolve("assets"))) assets.addAll(List.of("-A", dir.resolve("assets").toString()));
      Path rTxt = dir.resolve("R.txt");
      if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
        libraryRTxt.computeIfAbsent(packageOf(dir.resolve("AndroidManifest.xml")), k -> new ArrayList<>()).add(rTxt);
      }
    }
    // attrs newer than framework-res 29 that AAR styleables list (android:lStar, ...), renamed to android_<name>
    Path compatRes = target.resolve("aapt-compat-res");
    Set<String> renamed = new TreeSet<>();
    for (Path aar : aars) {
      Path f = aarDir.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", "")).resolve(".renamed-attrs");
      if (Files.exists(f)) renamed.addAll(Files.readAllLines(f));
    }
    deleteTree(compatRes);
    if (!renamed.isEmpty()) {
      Files.createDirectories(compatRes.resolve("values"));
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String n : renamed) if (!n.isBlank()) sb.append("  <attr name=\"android_").append(n).append("\" format=\"").append(ANY_FORMAT).append("\"/>\n");
      Files.writeString(compatRes.resolve("values/attrs.xml"), sb.append("</resources>\n").toString());
      cmd.add("-S");
      cmd.add(compatRes.toString());
    }
    cmd.addAll(assets);
    if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", extra.replace(',', ':')));
    cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", target.toString()));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

    // R classes of the libraries: only the symbols each AAR's R.txt lists, with the app's final ids
    // (aapt --extra-packages would copy every symbol into every package: 40 x 2.5 MB of R.java here)
    String appPackage = packageOf(manifest);
    Map<String, String> ids = new HashMap<>();
    for (String line : Files.readAllLines(target.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
    }
    int missing = 0;
    for (Map.Entry<String, List<Path>> e : libraryRTxt.entrySet()) {
      if (e.getKey().equals(appPackage) || extraPackages.contains(e.getKey())) continue;
      Map<String, Map<String, String[]>> types = new TreeMap<>();
      for (Path rTxt : e.getValue()) {
        for (String line : Files.readAllLines(rTxt)) {
          String[] f = line.split(" ", 4);
          if (f.length < 4) continue;
          String v = ids.get(f[1] + " " + f[2]);
          if (v == null) {
            missing++;
            v = f[0].equals("int[]") ? "{ }" : "0";
          }
          types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], new String[] {f[0], v});
        }
      }
      StringBuilder java = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n  private R() {}\n");
      for (Map.Entry<String, Map<String, String[]>> t : types.entrySet()) {
        java.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n");
        for (Map.Entry<String, String[]> sym : t.getValue().entrySet()) {
          java.append("    public static final ").append(sym.getValue()[0]).append(' ').append(sym.getKey())
              .append(" = ").append(sym.getValue()[1]).append(";\n");
        }
        java.append("  }\n");
      }
      Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, java.append("}\n").toString());
    }
    if (missing > 0) System.out.println("[AndroidRes] " + missing + " symbols of library R.txt files have no resource "
        + "(only in dropped -v30+ folders, or from other versions of their dependencies); set to 0");

    Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + apk + "\n"
        + "android_custom_package=" + packageOf(manifest) + "\n");
  }

  // ---- aapt v1 compatibility rewrites of AAR resources (the AAR copy in target/ only) ----
  static final int MAX_API = 29;        // framework-res.apk given to aapt -I
  static final int COMPILE_SDK = 35;    // org.robolectric:android-all 15-robolectric-... (provided)
  static final Pattern API_QUALIFIER = Pattern.compile("-v(\\d+)$");
  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*/>|<id(\\s[^>]*?)>\\s*</id>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL);
  static final Pattern ANDROID_ATTR_FORMAT =
      Pattern.compile("<attr(\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"|<attr\\s+format=\"[^\"]*\"(\\s+name=\"android:[^\"]+\")");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final String ANY_FORMAT = "reference|string|integer|boolean|color|float|dimension|fraction";
  static final Pattern ANDROID_ATTR_REF = Pattern.compile("(<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\")android:([A-Za-z0-9_]+)\"");
  static final Pattern ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  static Set<String> frameworkAttrs = Set.of();

  static Set<String> frameworkAttrs(String aapt, String frameworkRes) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (m.find()) attrs.add(m.group(1));
    if (p.waitFor() != 0 || attrs.isEmpty()) throw new IllegalStateException("cannot list the attrs of " + frameworkRes);
    return attrs;
  }

  static final Pattern SELF_CLOSED_ATTR = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"\\s*/>");

  static void sanitize(Path res, Set<String> renamed) throws IOException {
    // (a) resource folders for API > 29 (values-v31, color-v31, ...): they use attributes framework-res 29 lacks
    //     (android:lStar, ...). Robolectric then uses the base resources on SDK 35 too.
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = API_QUALIFIER.matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > MAX_API) deleteTree(d);
      }
    }
    // (b) <macro> (aapt2 only): inline every @macro/name reference, then drop the definitions
    Map<String, String> macros = new HashMap<>();
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    for (Path f : xmls) {
      String s = Files.readString(f), t = s;
      boolean values = f.getParent().getFileName().toString().startsWith("values");
      if (values) {
        t = MACRO.matcher(t).replaceAll("");
        // (c) <id name="x"/> (aapt2 only) -> <item type="id" name="x"/>
        t = ID_TAG.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(
            "<item type=\"id\"" + (mr.group(1) != null ? mr.group(1) : mr.group(2)) + "/>"));
        // (d) the same attr listed twice in one declare-styleable (aapt v1: "has already been defined")
        t = STYLEABLE.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(dedupAttrs(mr.group())));
        // (g) a percentage in <dimen> ("Fraction types not allowed" in aapt v1): same value as an explicit fraction item
        t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // (h) framework attrs newer than API 29: styleable entries become the app-level attr android_<name>
        //     (same R.styleable field name, e.g. ColorStateListItem_android_lStar); style items are dropped
        t = ANDROID_ATTR_REF.matcher(t).replaceAll(mr -> {
          if (frameworkAttrs.contains(mr.group(2))) return Matcher.quoteReplacement(mr.group());
          renamed.add(mr.group(2));
          return Matcher.quoteReplacement(mr.group(1) + "android_" + mr.group(2) + "\"");
        });
        t = ANDROID_ITEM.matcher(t).replaceAll(mr ->
            frameworkAttrs.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
        // (e) a format on a framework attr (<attr format="dimension" name="android:translationX"/>):
        //     aapt v1 takes it as a redefinition ("has already been defined")
        t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll(mr -> Matcher.quoteReplacement("<attr" + (mr.group(1) != null ? mr.group(1) : mr.group(2))));
      } else {
        // (f) forward references @id/x to an id declared later with @+id/x (aapt v1 wants the first mention to be @+id)
        t = t.replace("\"@id/", "\"@+id/");
        // (h') and in XML files (color state lists, drawables): drop android:<attr newer than API 29>="..."
        t = ANDROID_XML_ATTR.matcher(t).replaceAll(mr ->
            frameworkAttrs.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
      }
      if (!macros.isEmpty() && t.contains("@macro/")) {
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
          StringBuilder sb = new StringBuilder();
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
          while (m.find()) {
            String v = macros.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
          }
          m.appendTail(sb);
          t = sb.toString();
        }
      }
      if (!t.equals(s)) Files.writeString(f, t);
    }
  }

  static String dedupAttrs(String styleable) {
    Map<String, Integer> count = new HashMap<>();
    Set<String> withBody = new HashSet<>(), kept = new HashSet<>();
    Matcher all = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/?)>").matcher(styleable);
    while (all.find()) {
      count.merge(all.group(1), 1, Integer::sum);
      if (all.group(2).isEmpty()) withBody.add(all.group(1));
    }
    StringBuilder sb = new StringBuilder();
    Matcher m = SELF_CLOSED_ATTR.matcher(styleable);
    while (m.find()) {
      String n = m.group(1);
      boolean keep = count.get(n) == 1 || (!withBody.contains(n) && kept.add(n));
      m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
    }
    m.appendTail(sb);
    return sb.toString();
  }

  // ---- helpers ----
  static String packageOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("\\spackage=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static List<Path> jarsOf(Path dir) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
    if (Files.isDirectory(dir.resolve("libs"))) {
      try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    return jars;
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
