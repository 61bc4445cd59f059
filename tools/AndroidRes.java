/*
 * Prepares a plain aapt v1 build from the app's res/ tree and a list of AAR archives, then derives
 * each library's R class from the ids that build assigns. main runs everything in a fixed order:
 * unpack archives, load framework symbols into fwRes, gather macros, copy each res dir through the
 * regex rewriters into a numbered directory, pin ids from committed R.java sources, write
 * generated values, then package with aapt once or twice. The static fields are shared state that
 * earlier steps fill and later steps read. fwRes and macros must be complete before filter runs,
 * and existing, built by pinCommittedIds, is reused when pinning type numbers after the first
 * pass.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resources and AAR classes for a plain Maven build: no Android SDK, no Gradle.
 * Run as a single-file program (java tools/AndroidRes.java ...) from exec-maven-plugin in generate-sources:
 *
 *   AndroidRes BASEDIR BUILDDIR AARS_MAIN.txt AARS_ALL.txt
 *
 * The lists come from dependency:build-classpath with includeTypes=aar, in pom order; that order is the
 * resource overlay priority (first wins), so dependents come before their dependencies.
 *
 *  1. unpacks every AAR: classes.jar and libs/*.jar into BUILDDIR/classes (test-only AARs into test-classes);
 *  2. copies app and library res/ into BUILDDIR/aapt-res, rewriting what aapt v1 (Debian's, API 29) rejects;
 *  3. runs aapt v1 against Debian's framework-res.apk: BUILDDIR/resources.ap_ (for Robolectric) and R.txt;
 *  4. writes the R class of every library package from that library's own R.txt with the final ids
 *     (BUILDDIR/generated-sources/aapt); the app package's R is committed, aapt's copy goes to BUILDDIR/aapt.
 * The committed R classes (R.java files under src/main/java) are the app's R: every resource that exists in the
 * app's or a library's res/ is pinned to the id they give it, through a values/public.xml generated from them.
 * If res/values/public.xml pins the attr type to another id than 0x01, every other type gets pinned too
 * (aapt v1 aborts with "First type is not attr!" when type 0x01 is anything but attr).
 */
public class AndroidRes {
  /**
   * Both fall back to their defaults when the variable is unset or empty (see env), so aapt is
   * looked up on PATH unless AAPT overrides it.
   */
  static final String FRAMEWORK = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
  static final String AAPT = env("AAPT", "aapt");

  static Path base, out;
  static Set<String> fwRes = new HashSet<>();          // "type/name" known to the framework we compile against
  /**
   * Macro name to trimmed body; collectMacros uses putIfAbsent, so the first definition in resDirs
   * order wins.
   */
  static Map<String, String> macros = new HashMap<>();
  /**
   * Keyed by type and local name, so a framework resource referenced many times yields one entry;
   * the TreeMap keeps generated.xml sorted.
   */
  static TreeMap<String, String> placeholders = new TreeMap<>(); // "type/name" -> values xml line
  static List<String> log = new ArrayList<>();
  static Map<String, Integer> stats = new TreeMap<>();   // what the rewriting changed, for the log
  /**
   * Service files already written in this run; a later library shipping the same file is appended
   * to it instead of replacing it.
   */
  static Set<Path> servicesWritten = new HashSet<>();
  static Map<String, String> existing = new HashMap<>();   // "type/Name_As_In_R" -> resource name, from the res/ dirs

  static void count(String what) { stats.merge(what, 1, Integer::sum); }

  public static void main(String[] args) throws Exception {
    base = Path.of(args[0]);
    out = Path.of(args[1]);
    // list yields an empty list for a missing file, so an absent list simply means no AARs of that
    // kind.
    List<Path> mainAars = list(Path.of(args[2])), allAars = list(Path.of(args[3]));
    if (!Files.exists(Path.of(FRAMEWORK)))
      die("no " + FRAMEWORK + ": apt-get install aapt android-framework-res");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    // packageOf returns null without a package attribute; a null appPkg then matches no library in
    // step 4.
    String appPkg = packageOf(Files.readString(manifest));

    Path exploded = out.resolve("aar"), resOut = out.resolve("aapt-res"), gen = out.resolve("generated-sources/aapt"),
        sym = out.resolve("aapt"), assets = out.resolve("aapt-assets");
    // Output of an earlier run is removed so stale copies or generated R classes cannot survive;
    // classes and test-classes are not cleared, and extraction overwrites files of the same name
    // there.
    for (Path p : List.of(exploded, resOut, gen, sym, assets, out.resolve("aapt-manifest"))) deleteTree(p);
    for (Path p : List.of(gen, sym, assets)) Files.createDirectories(p);
    if (!Files.isDirectory(base.resolve("src/main/res"))) die("no src/main/res");

    // 1. AARs
    List<Lib> libs = new ArrayList<>();
    // Only main AARs become Lib entries, so only they contribute res/, assets and R classes, in
    // pom order.
    for (Path aar : mainAars) libs.add(explode(aar, exploded, out.resolve("classes")));
    // Test-only AARs contribute classes alone; their resources are not used.
    for (Path aar : allAars) if (!mainAars.contains(aar)) explode(aar, exploded, out.resolve("test-classes"));

    // 2. resources, rewritten for aapt v1
    for (String l : run(List.of(AAPT, "dump", "resources", FRAMEWORK), true).split("\n")) {
      // Picks "type/name" from each spec line of the dump, e.g. "spec resource 0x...
      // android:attr/foo" adds "attr/foo".
      Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+)").matcher(l);
      if (m.find()) fwRes.add(m.group(1));
    }
    List<Path> resDirs = new ArrayList<>();
    resDirs.add(base.resolve("src/main/res"));
    for (Lib l : libs) if (l.res != null) resDirs.add(l.res);
    // All macros are gathered before any file is rewritten, because a use in one res dir may refer
    // to a definition in another.
    for (Path d : resDirs) collectMacros(d);
    List<Path> filtered = new ArrayList<>();
    int i = 0;
    for (Path d : resDirs) {
      // The three-digit index keeps the copies in resDirs order: 000 is the app, 001 onward the
      // libraries.
      Path to = resOut.resolve(String.format("%03d", i++));
      filter(d, to);
      filtered.add(to);
    }
    // the manifest too (API 30+ attributes such as android:dataExtractionRules); Robolectric reads the original
    Path aaptManifest = out.resolve("aapt-manifest/AndroidManifest.xml");   // aapt wants this file name
    Files.createDirectories(aaptManifest.getParent());
    // With values=false the manifest gets macros expanded, missing framework references replaced,
    // unknown android: attributes dropped and "@id/ turned into "@+id/.
    Files.writeString(aaptManifest, rewriteCommon(read(manifest), false));
    // Runs after filter, so the generated public.xml replaces any public.xml copied from the app's
    // res/values.
    pinCommittedIds(base.resolve("src/main/java"), resDirs, filtered.get(0).resolve("values/public.xml"));
    String publicXml = read(filtered.get(0).resolve("values/public.xml"));
    Map<String, Integer> pinnedTypes = new TreeMap<>();
    StringBuilder ids = new StringBuilder();   // a pinned id must also be declared, aapt v1 does not count @+id
    // Only app ids (prefix 0x7f) count. For id 0x7f030012, substring(4, 6) is "03", so that type
    // is recorded as pinned to 3; later tags of the same type overwrite with their own type byte.
    for (MatchResult pm : Pattern.compile("<public\\s([^>]*)>").matcher(publicXml).results().toList()) {
      String type = attr(pm.group(1), "type"), name = attr(pm.group(1), "name"), id = attr(pm.group(1), "id");
      if (type == null || name == null || id == null || !id.toLowerCase().startsWith("0x7f")) continue;
      pinnedTypes.put(type, Integer.parseInt(id.substring(4, 6), 16));
      if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
    }
    // genRes is a separate res dir passed right after the app's copy.
    Path genRes = resOut.resolve("generated");
    // Rewriting is finished here, so placeholders holds every substitute the rewriters registered,
    // written together with the id declarations.
    writeValues(genRes, "generated.xml", ids + String.join("", placeholders.values()));

    // assets: libraries', then the app's on top
    for (int j = libs.size() - 1; j >= 0; j--) if (libs.get(j).assets != null) copyTree(libs.get(j).assets, assets);   // first wins
    if (Files.isDirectory(base.resolve("src/main/assets"))) copyTree(base.resolve("src/main/assets"), assets);

    // 3. aapt (first pass only to learn the types, when public.xml pins attr away from 0x01)
    List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", aaptManifest.toString(), "-I", FRAMEWORK, "-A", assets.toString()));
    // -S order sets overlay priority: app copy, generated values, then libraries in pom order.
    List<String> sdirs = new ArrayList<>();
    sdirs.add(filtered.get(0).toString());
    sdirs.add(genRes.toString());
    for (Path f : filtered.subList(1, filtered.size())) sdirs.add(f.toString());
    Integer attrType = pinnedTypes.get("attr");
    // Pinning every type is only needed when attr is pinned away from 1; otherwise one pass
    // suffices.
    if (attrType != null && attrType != 1) {
      Path pass1 = out.resolve("aapt-pass1");
      deleteTree(pass1);
      Files.createDirectories(pass1);
      // public.xml is moved aside so the first pass assigns aapt's own type numbers, and moved
      // back right after.
      Files.move(filtered.get(0).resolve("values/public.xml"), pass1.resolve("public.xml"));
      List<String> c1 = new ArrayList<>(cmd);
      for (String s : sdirs) { c1.add("-S"); c1.add(s); }
      Files.createDirectories(pass1.resolve("java"));   // aapt writes R.txt only along with -J
      c1.addAll(List.of("-J", pass1.resolve("java").toString(), "--output-text-symbols", pass1.toString()));
      run(c1, false);
      Files.move(pass1.resolve("public.xml"), filtered.get(0).resolve("values/public.xml"));
      // Maps each non-styleable type to its alphabetically smallest name in R.txt, e.g. names b_x
      // and a_x give a_x.
      TreeMap<String, String> firstOfType = new TreeMap<>();
      for (String l : Files.readAllLines(pass1.resolve("R.txt"))) {
        String[] f = l.split(" ");
        if (f[0].equals("int") && !f[1].equals("styleable")) firstOfType.merge(f[1], f[2], (a, b) -> a.compareTo(b) <= 0 ? a : b);
      }
      StringBuilder pins = new StringBuilder();
      Set<Integer> used = new HashSet<>(pinnedTypes.values());
      // Numbers go from 2 upward, skipping pinned ones, to types in alphabetical order. With attr
      // pinned to 4 and drawable to 2: anim gets 3, color skips 4 and gets 5.
      int next = 2;
      for (Map.Entry<String, String> e : firstOfType.entrySet()) {
        if (pinnedTypes.containsKey(e.getKey())) continue;
        while (used.contains(next)) next++;
        used.add(next);
        // One entry per type fixes its type number; existing maps the R.txt name back to the
        // resource name when it had dots.
        pins.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\"/>%n", e.getKey(),
            existing.getOrDefault(e.getKey() + "/" + e.getValue(), e.getValue()), next));
      }
      // Written into genRes, which is already among the -S dirs of the second pass.
      writeValues(genRes, "public-types.xml", pins.toString());
    }
    // cmd is only extended now, after c1 copied it, so the first pass never saw these arguments.
    for (String s : sdirs) { cmd.add("-S"); cmd.add(s); }
    cmd.addAll(List.of("-J", sym.resolve("java").toString(), "--output-text-symbols", sym.toString(),
        "-F", out.resolve("resources.ap_").toString()));
    Files.createDirectories(sym.resolve("java"));
    run(cmd, false);

    // 4. R classes of the libraries, from their own R.txt, with the final ids
    Map<String, String> table = new HashMap<>();
    // Keyed "type name"; a limit of 4 keeps a styleable's "{ ... }" list intact as the fourth
    // field.
    for (String l : Files.readAllLines(sym.resolve("R.txt"))) {
      String[] f = l.split(" ", 4);
      table.put(f[1] + " " + f[2], l);
    }
    Map<String, TreeSet<String>> byPkg = new TreeMap<>();
    int stale = 0;
    for (Lib l : libs) {
      // Libraries without R.txt or package, and those in the app's package, get no generated R;
      // the app's R is committed.
      if (l.rtxt == null || l.pkg == null || l.pkg.equals(appPkg)) continue;
      // AARs sharing a package merge their keys into one set, giving a single R class per package.
      TreeSet<String> s = byPkg.computeIfAbsent(l.pkg, k -> new TreeSet<>());
      for (String line : Files.readAllLines(l.rtxt)) {
        String[] f = line.split(" ", 4);
        // Lines with fewer than three fields, such as blank ones, carry no symbol.
        if (f.length < 3) continue;
        String key = f[1] + " " + f[2];
        if (table.containsKey(key)) s.add(key); else stale++;   // old transitive R.txt: symbols a newer dependency dropped
      }
    }
    for (Map.Entry<String, TreeSet<String>> e : byPkg.entrySet()) writeR(gen, e.getKey(), e.getValue(), table);
    // resDirs.size() - 1 leaves out the app's own res.
    log.add(mainAars.size() + " AARs, " + (resDirs.size() - 1) + " with res/, R classes for " + byPkg.size()
        + " packages (" + stale + " stale R.txt symbols skipped), " + placeholders.size() + " placeholders for resources missing from " + FRAMEWORK);
    stats.forEach((k, v) -> log.add("rewritten for aapt v1: " + v + " " + k));
    log.forEach(s -> System.out.println("[AndroidRes] " + s));
  }

  // ---------------------------------------------------------------- AARs
  static class Lib { String name, pkg; Path res, rtxt, assets; }

  /**
   * The library name is the file name without .aar, so two AARs with the same file name share one
   * directory. Jars go straight into classes; only res/, assets/, R.txt and the manifest are
   * extracted to the library directory.
   */
  static Lib explode(Path aar, Path exploded, Path classes) throws IOException {
    Lib lib = new Lib();
    lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
    Path dir = exploded.resolve(lib.name);
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unjarClasses(in, classes); }
        } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
          Path to = dir.resolve(n);
          Files.createDirectories(to.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING); }
        }
      }
    }
    if (Files.exists(dir.resolve("AndroidManifest.xml"))) lib.pkg = packageOf(read(dir.resolve("AndroidManifest.xml")));
    // An empty res directory stays null, so it gets no numbered copy and is not counted.
    if (Files.isDirectory(dir.resolve("res")) && !isEmpty(dir.resolve("res"))) lib.res = dir.resolve("res");
    // An empty R.txt is treated like a missing one.
    if (Files.exists(dir.resolve("R.txt")) && Files.size(dir.resolve("R.txt")) > 0) lib.rtxt = dir.resolve("R.txt");
    if (Files.isDirectory(dir.resolve("assets"))) lib.assets = dir.resolve("assets");
    return lib;
  }

  static void unjarClasses(InputStream jar, Path classes) throws IOException {
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      // Module descriptors, multi-release variants, the jar manifest and signature files are
      // skipped and never reach classes.
      if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
          || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
      Path to = classes.resolve(n);
      Files.createDirectories(to.getParent());
      // add returns false for a file already written in this run, so its content is appended; the
      // first occurrence overwrites a file from an earlier run.
      if (n.startsWith("META-INF/services/") && !servicesWritten.add(to)) {   // several libraries, one service file
        Files.write(to, z.readAllBytes(), StandardOpenOption.APPEND);
      } else {
        // Files.copy stops at the end of the current entry, since ZipInputStream reports end of
        // stream there.
        Files.copy(z, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // ---------------------------------------------------------------- resource rewriting for aapt v1
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([\\w.]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

  static void collectMacros(Path res) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      // Only XML files in values* directories can define macros.
      for (Path p : s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).toList()) {
        Matcher m = MACRO.matcher(read(p));
        while (m.find()) macros.putIfAbsent(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * Non-XML files are copied byte for byte. Values XML gets rewriteValues and then rewriteCommon;
   * other XML gets rewriteCommon and, after that, extractInline, so extracted children are already
   * rewritten.
   */
  static void filter(Path from, Path to) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).toList(); }
    for (Path p : files) {
      Path dest = to.resolve(from.relativize(p).toString());
      Files.createDirectories(dest.getParent());
      String dir = p.getParent().getFileName().toString();
      // continue skips the text rewriting for binary files such as images.
      if (!p.toString().endsWith(".xml")) { Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
      String s = read(p);
      boolean values = dir.startsWith("values");
      if (values) s = rewriteValues(s);
      s = rewriteCommon(s, values);
      // extractInline also writes sibling files next to dest, which is why it takes the
      // destination path.
      if (!values && s.contains("aapt:attr")) s = extractInline(s, dest);
      Files.writeString(dest, s);
    }
  }

  static String rewriteValues(String s) {
    s = replace(s, Pattern.compile("<id\\s+name=\"([\\w.]+)\"\\s*/>"),                                  // aapt2's <id/>
        m -> { count("<id/> tags"); return "<item type=\"id\" name=\"" + m.group(1) + "\"/>"; });
    // Definitions are dropped because collectMacros already read their bodies and uses are
    // expanded inline.
    s = replace(s, MACRO, m -> { count("<macro> definitions"); return ""; });
    // E.g. <dimen name="w">30%p</dimen> becomes <item name="w" type="dimen"
    // format="fraction">30%p</item>.
    s = replace(s, Pattern.compile("<dimen\\s+name=\"([\\w.]+)\"\\s*>\\s*([-\\d.]+%p?)\\s*</dimen>"),  // 30% dimens
        m -> { count("fraction dimens"); return "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>"; });
    // <attr name="android:x" format=".."/> in a declare-styleable: aapt v1 takes the format as a redefinition;
    // an android attr that API 29 lacks becomes a local attr "android_x" (the R field keeps its name)
    s = replace(s, Pattern.compile("<attr\\s+([^>]*?)/>"), m -> {
      String a = m.group(1);
      Matcher n = Pattern.compile("name=\"android:(\\w+)\"").matcher(a);
      // Attrs whose name has no android: prefix are left as they are.
      if (!n.find()) return m.group(0);
      if (fwRes.contains("attr/" + n.group(1))) {
        if (a.contains("format=")) count("format dropped from android: attrs in styleables");
        return "<attr name=\"android:" + n.group(1) + "\"/>";
      }
      count("styleable android: attrs missing from API 29 (local android_x attr)");
      Matcher f = Pattern.compile("format=\"([^\"]*)\"").matcher(a);
      // The styleable's own format is reused for the local attr; without one the placeholder
      // accepts every format.
      placeholder("attr", n.group(1), f.find() ? f.group(1) : null);
      return "<attr name=\"android_" + n.group(1) + "\"/>";
    });
    // style items for android attrs that API 29 lacks
    s = replace(s, Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL),
        m -> { if (fwRes.contains("attr/" + m.group(1))) return m.group(0); count("style items for android: attrs missing from API 29"); return ""; });
    return s;
  }

  static String rewriteCommon(String s, boolean values) {
    s = expandMacros(s);
    // references to framework resources that API 29 lacks -> local placeholders
    s = replace(s, Pattern.compile("([@?])\\*?android:(?:(\\w+)/)?([\\w.]+)"), m -> {
      String type = m.group(2) == null ? "attr" : m.group(2), name = m.group(3);
      // A typeless @android:name is left as is, since there is no type to check against fwRes.
      if (m.group(1).equals("@") && m.group(2) == null) return m.group(0);
      if (fwRes.contains(type + "/" + name)) return m.group(0);
      String local = placeholder(type, name, null);
      count("references to framework resources missing from API 29");
      // E.g. a missing @android:color/x becomes @color/android_x, and a local color android_x is
      // registered for generated.xml.
      return m.group(1) + type + "/" + local;
    });
    if (!values) {
      // XML attributes that API 29 lacks (android:lStar ...)
      s = replace(s, Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\""),
          m -> { if (fwRes.contains("attr/" + m.group(1))) return m.group(0); count("xml attributes android:x missing from API 29"); return ""; });
      s = s.replace("\"@id/", "\"@+id/");   // aapt2 allows forward references to ids, aapt v1 does not
    }
    return s;
  }

  static String expandMacros(String s) {
    // Up to ten rounds resolve macros whose bodies use other macros; an unknown name is left in
    // place by getOrDefault.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++)
      s = replace(s, Pattern.compile("@macro/([\\w.]+)"), m -> { count("@macro/ uses"); return macros.getOrDefault(m.group(1), m.group(0)); });
    int at = s.indexOf("@macro/");
    // Any @macro/ still present is reported with up to 60 characters of context, and the run
    // stops.
    if (at >= 0) die("undefined macro: " + s.substring(at, Math.min(s.length(), at + 60)));
    return s;
  }

  static String placeholder(String type, String name, String format) {
    // Dots become underscores, e.g. style Theme.Foo becomes android_Theme_Foo, matching the name
    // used in the rewritten reference.
    String local = "android_" + name.replace('.', '_');
    String xml = switch (type) {
      case "attr" -> "<attr name=\"" + local + "\" format=\""
          + (format != null ? format : "reference|string|integer|boolean|color|float|dimension|fraction") + "\"/>";
      case "color" -> "<color name=\"" + local + "\">#ff808080</color>";
      case "dimen" -> "<dimen name=\"" + local + "\">0dp</dimen>";
      case "string" -> "<string name=\"" + local + "\"></string>";
      case "integer" -> "<integer name=\"" + local + "\">0</integer>";
      case "bool" -> "<bool name=\"" + local + "\">false</bool>";
      case "drawable" -> "<drawable name=\"" + local + "\">#00000000</drawable>";
      case "style" -> "<style name=\"" + local + "\"/>";
      case "id" -> "<item type=\"id\" name=\"" + local + "\"/>";
      // die exits the process; yield only completes the switch expression.
      default -> { die("no placeholder for missing framework resource @android:" + type + "/" + name); yield ""; }
    };
    // putIfAbsent keeps the first declaration, so an attr's format is taken from its first
    // occurrence.
    placeholders.putIfAbsent(type + "/" + local, "  " + xml + "\n");
    return local;
  }

  /** aapt2's inline resources (<aapt:attr name="android:x">child</aapt:attr>) become files next to dest. */
  static String extractInline(String xml, Path dest) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    String stem = dest.getFileName().toString().replaceAll("\\.xml$", "");
    // The NodeList is live: each removal shrinks it, and the loop ends once no aapt:attr is left.
    NodeList nl = doc.getElementsByTagNameNS("http://schemas.android.com/aapt", "attr");
    int n = 0;
    while (nl.getLength() > 0) {
      Element a = (Element) nl.item(nl.getLength() - 1);   // innermost last: extract children first
      Element child = null;
      // The last element child is the one extracted; text and comments are ignored.
      for (Node c = a.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) child = (Element) c;
      // Files are named after the destination, e.g. ic.xml gives ic__0.xml, ic__1.xml in
      // extraction order.
      String name = stem + "__" + n++;
      count("inline <aapt:attr> resources");
      Document d = f.newDocumentBuilder().newDocument();
      Element copy = (Element) d.importNode(child, true);
      NamedNodeMap rootAttrs = doc.getDocumentElement().getAttributes();
      // Namespace declarations are copied from the root so prefixes used in the child still
      // resolve in the standalone file; the child's own declarations are kept.
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr at = (Attr) rootAttrs.item(i);
        if (at.getName().startsWith("xmlns:") && !copy.hasAttribute(at.getName()))
          copy.setAttributeNS("http://www.w3.org/2000/xmlns/", at.getName(), at.getValue());
      }
      d.appendChild(copy);
      Files.writeString(dest.resolveSibling(name + ".xml"), serialize(d));
      String attr = a.getAttribute("name");   // e.g. android:drawable
      // The type comes from the destination folder, e.g. drawable-v24 gives drawable, so the
      // reference is @drawable/ic__0.
      String type = dest.getParent().getFileName().toString().split("-")[0];
      Element parent = (Element) a.getParentNode();
      // Non-android attribute names are set in the res-auto namespace.
      String ns = attr.startsWith("android:") ? "http://schemas.android.com/apk/res/android" : "http://schemas.android.com/apk/res-auto";
      parent.setAttributeNS(ns, attr, "@" + type + "/" + name);
      parent.removeChild(a);
    }
    return serialize(doc);
  }

  static String serialize(Document d) throws Exception {
    // An identity transformer turns the DOM back into text.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    StringWriter w = new StringWriter();
    t.transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }

  // ---------------------------------------------------------------- ids of the committed R classes
  static final Pattern R_TYPE = Pattern.compile("class (\\w+) \\{(.*?)\\n\\s*private \\1\\(\\)", Pattern.DOTALL);
  /**
   * Accepts hex or decimal values; int[] fields do not match because "int[]" is not followed by a
   * space.
   */
  static final Pattern R_FIELD = Pattern.compile("int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
  static final Pattern RES_DECL = Pattern.compile("<(string|color|dimen|style|bool|integer|attr|plurals|drawable|item|array|string-array|integer-array)\\b([^>]*?)\\bname=\"([\\w.:]+)\"([^>]*)>");

  /** Writes public.xml pinning each resource of the res/ dirs to the id a committed R class gives it. */
  static void pinCommittedIds(Path src, List<Path> resDirs, Path publicXml) throws IOException {
    for (Path res : resDirs) try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        String dir = p.getParent().getFileName().toString(), type = dir.split("-")[0], file = p.getFileName().toString();
        // File resources are keyed by their stem up to the first dot, e.g. drawable-hdpi/ic.9.png
        // gives drawable/ic.
        if (!type.equals("values")) existing.put(type + "/" + file.replaceAll("\\..*$", ""), file.replaceAll("\\..*$", ""));
        if (!file.endsWith(".xml")) continue;
        String xml = read(p);
        // Every @id/ or @+id/ in any XML file, values included, counts as an existing id.
        Matcher m = Pattern.compile("@\\+?id/([\\w.]+)").matcher(xml);
        while (m.find()) existing.put("id/" + m.group(1), m.group(1));
        if (!type.equals("values")) continue;
        m = RES_DECL.matcher(xml);
        while (m.find()) {
          // All *-array tags map to type array.
          String tag = m.group(1), name = m.group(3), t = tag.endsWith("array") ? "array" : tag;
          // An item counts only with a type attribute; style items have none and are skipped.
          if (tag.equals("item")) { String it = attr(m.group(2) + m.group(4), "type"); if (it == null) continue; t = it; }
          // Names with a colon, such as android:..., are not the app's own resources.
          if (name.contains(":")) continue;
          // The key uses the R field form, dots as underscores; the value keeps the real name for
          // public.xml.
          existing.put(t + "/" + name.replace('.', '_'), name);
        }
      }
    }
    StringBuilder sb = new StringBuilder();
    List<Path> rFiles;
    // Sorted paths make the output stable; if two R.java files give the same resource, the first
    // in path order wins through done.
    try (Stream<Path> s = Files.walk(src)) { rFiles = s.filter(p -> p.getFileName().toString().equals("R.java")).sorted().toList(); }
    Set<String> done = new HashSet<>();
    for (Path r : rFiles) {
      Matcher t = R_TYPE.matcher(read(r));
      while (t.find()) {
        // styleable fields are not resource ids.
        if (t.group(1).equals("styleable")) continue;
        Matcher f = R_FIELD.matcher(t.group(2));
        while (f.find()) {
          String name = existing.get(t.group(1) + "/" + f.group(1));
          // R fields with no matching resource in the res dirs get no pin.
          if (name == null || !done.add(t.group(1) + "/" + name)) continue;
          // A long parse keeps hex values of any width from failing, e.g. 0x7f040012 read as hex.
          long id = f.group(2).startsWith("0x") ? Long.parseLong(f.group(2).substring(2), 16) : Long.parseLong(f.group(2));
          sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.group(1), name, id));
        }
      }
    }
    // publicXml is .../000/values/public.xml, so its grandparent is the res copy writeValues
    // expects.
    writeValues(publicXml.getParent().getParent(), "public.xml", sb.toString());
  }

  // ---------------------------------------------------------------- R classes
  static void writeR(Path gen, String pkg, Set<String> keys, Map<String, String> table) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String key : keys) {
      // Keys come from the library's R.txt, values from aapt's final table, so the library sees
      // the ids aapt assigned.
      String[] f = table.get(key).split(" ", 4);   // int attr name 0x7f..  |  int[] styleable name { .. }
      // A styleable list "{ ... }" becomes "new int[] { ... }" to be valid Java; plain ints are
      // used verbatim.
      String value = f[3].startsWith("{") ? "new int[] " + f[3] : f[3];
      types.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ").append(value).append(";\n");
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by tools/AndroidRes.java. */\npublic final class R {\n  private R() {}\n");
    // types is a TreeMap, so nested classes come out alphabetically, each with the private
    // constructor that R_TYPE relies on.
    types.forEach((t, b) -> sb.append("  public static final class ").append(t).append(" {\n    private ").append(t)
        .append("() {}\n").append(b).append("  }\n"));
    sb.append("}\n");
    Path p = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(p.getParent());
    Files.writeString(p, sb);
  }

  // ---------------------------------------------------------------- helpers
  static String run(List<String> cmd, boolean quiet) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    // All output is read before waitFor, so a full pipe cannot block the child; stderr is merged
    // in.
    String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (rc != 0) { System.err.println(o); die(cmd.get(0) + " " + cmd.get(1) + " failed (" + rc + ")"); }
    // Unless quiet, lines containing "rror" (Error or error) are echoed.
    if (!quiet) for (String l : o.split("\n")) if (l.contains("rror")) System.out.println(l);
    return o;
  }

  static String replace(String s, Pattern p, java.util.function.Function<MatchResult, String> f) {
    // quoteReplacement makes $ and \ in the produced text literal.
    return p.matcher(s).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
  }

  static void writeValues(Path res, String file, String body) throws IOException {
    Files.createDirectories(res.resolve("values"));
    // The body is wrapped in a resources element under res/values.
    Files.writeString(res.resolve("values").resolve(file), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + body + "</resources>\n");
  }

  static String attr(String attrs, String name) {
    // Returns the first match; \b keeps e.g. "name" from matching a longer word ending in it.
    Matcher m = Pattern.compile("\\b" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(attrs);
    return m.find() ? m.group(1) : null;
  }

  static String packageOf(String manifest) {
    // Returns null when the manifest has no package attribute.
    Matcher m = Pattern.compile("\\bpackage=\"([\\w.]+)\"").matcher(manifest);
    return m.find() ? m.group(1) : null;
  }

  static List<Path> list(Path f) throws IOException {
    if (!Files.exists(f)) return List.of();
    // Entries use the platform path separator; non-.aar entries are dropped, and an empty file
    // yields no entries.
    return Arrays.stream(read(f).trim().split(File.pathSeparator)).filter(s -> s.endsWith(".aar")).map(Path::of).toList();
  }

  /**
   * A missing file reads as empty text rather than failing.
   */
  static String read(Path p) throws IOException { return Files.exists(p) ? Files.readString(p) : ""; }

  static boolean isEmpty(Path d) throws IOException { try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); } }

  static void copyTree(Path from, Path to) throws IOException {
    try (Stream<Path> s = Files.walk(from)) {
      for (Path p : s.filter(Files::isRegularFile).toList()) {
        Path d = to.resolve(from.relativize(p).toString());
        Files.createDirectories(d.getParent());
        // Existing files are overwritten, so the last tree copied wins.
        Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse order deletes children before their directories.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
  }

  static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }

  /**
   * Exits with status 1, so callers never continue after it.
   */
  static void die(String msg) { System.err.println("[AndroidRes] " + msg); System.exit(1); }
}
