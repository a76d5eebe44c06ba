/*
 * Generates the Java sources of androidx data binding classes (an abstract XBinding and its
 * XBindingImpl) from plain XML layouts and the classes already in the source tree. run() needs a
 * fixed order: readLayouts fills layouts and layoutByPascal, readTree fills tree, findNeeded fills
 * neededPkg, and plan fills genBindingPkg and genImplPkg. findNeeded filters simple names through
 * layoutByPascal, and includeType, through pkgOf2, reads genBindingPkg, so no step can move
 * earlier. Most problems found along the way become lines in report instead of exceptions, and the
 * report is written once at the end. Binding expressions are compiled by the nested Expr parser,
 * which finds property accessors through a class index of the whole source tree that member()
 * builds on first use.
 */
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Writes the data binding classes the data binding compiler would make and the tree lacks, from the
 * plain layouts in res/layout*:
 *   - XBinding for each layout x whose Binding class the sources name (import, full name, an Impl's
 *     extends or cast) and no source file defines, plus the Bindings of layouts those include with
 *     an id: one public final field per view with an id (camelCase of the id, typed by its class),
 *     an included layout with an id as its nested Binding, static inflate(LayoutInflater),
 *     inflate(LayoutInflater, ViewGroup, boolean) and bind(View). Fields stand in name order; where
 *     the tree has XBindingImpl, the Binding instead takes the types and order of the Impl's super
 *     call (its slots name the views: sViewsWithIds ids, setIncludes slots, android:tag="binding_N",
 *     root "layout/x_0") and declares the variables the Impl's setters store.
 *   - XBindingImpl for each Binding (generated or in the tree) with no Impl in the tree: it finds
 *     the views by id, binds included layouts through their Impl and implements the abstract members
 *     of ViewDataBinding.
 *   - Variables and binding expressions in the tools namespace (aapt2 strips it), since the layouts
 *     are plain: tools:variables="item:a.b.Bean,n:java.lang.String" on the root gives a generated
 *     Binding the variables (field mItem, setItem, getItem; setVariable by BR id where BR has it), and
 *     tools:text / ImgUrl / ImgUrlError / visibility / selected / enabled / checked="@{expr}" on a view
 *     are applied by the Impl's executeBindings (see Expr for the expressions).
 * The generated inflate/bind build the Impl directly, so they work with or without the root tag
 * "layout/x_0" (which DataBindingUtil and the app's DataBinderMapperImpl require).
 * usage: java BindingGen.java OUT_DIR RES_DIR JAVA_DIR       (report: OUT_DIR/binding-report.txt)
 */
public class BindingGen {
    /**
     * Only these packages are scanned by readTree, and the first one is the fallback package in
     * pkgOf when neither the tree nor neededPkg places a Binding.
     */
    private static final List<String> PACKAGES = List.of("com.lornenex.sporteducation.databinding", "com.alranex.recruit.databinding");
    /**
     * Each package in PACKAGES needs an entry, since writeBinding and writeImpl take the R class
     * used in R.layout and R.id references from this map.
     */
    private static final Map<String, String> R_OF = Map.of(
        "com.lornenex.sporteducation.databinding", "com.lornenex.sporteducation.R",
        "com.alranex.recruit.databinding", "com.alranex.recruit.R");
    /**
     * Framework tags whose classes live in android.view; typeOf maps any other unqualified tag
     * except WebView to android.widget.
     */
    private static final Set<String> ANDROID_VIEW = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");
    /**
     * walk gives these tags no type, field or binding expressions, but still descends into their
     * children except for include, so a merge root or a data block's contents are not dropped
     * outright.
     */
    private static final Set<String> NO_VIEW = Set.of("merge", "fragment", "requestFocus", "tag", "data", "layout", "variable", "import");

    /** A view with an id, or an include with an id, in one layout. */
    record View(String id, String field, String type, String includeLayout, String tag) {}

    /** One layout: its views with ids (document order), the root and the binding_N tags. */
    static final class Layout {
        final String name;
        /**
         * Keyed by the camelCase field name; putIfAbsent keeps the first view seen, so a qualified
         * variant cannot retype or replace a field the plain layout already defined.
         */
        final Map<String, View> byField = new LinkedHashMap<>();
        /**
         * android:tag value to view; implParams looks up "binding_N" here for slots that neither
         * an id nor setIncludes explains.
         */
        final Map<String, View> byTag = new LinkedHashMap<>();
        final List<View> includes = new ArrayList<>();
        String rootType;
        /**
         * Set only when the root element has an id or a tag; implParams uses it for slot 0 of the
         * Impl's super call.
         */
        View root;
        /**
         * True when the root of any variant of this layout is <merge>; plan and
         * readBindingAttributes only report it.
         */
        boolean merge;
        /** tools:variables on the root, name -> type, in order */
        final Map<String, String> variables = new LinkedHashMap<>();
        /** views with tools:<attr>="@{...}" binding expressions, in document order */
        final List<Bound> bound = new ArrayList<>();
        Layout(String name) { this.name = name; }
    }

    /** A binding expression on a view: tools:ATTR="@{EXPR}"; the view is found by id or, without one, by its
     *  child index path from the root (null when an include of a merge layout comes before it). */
    record Bound(String type, String id, List<Integer> path, String attr, String expr) {}

    /** A class of the two databinding packages that is in the tree. */
    record Source(String pkg, String name, Path path, String text) {}

    final Path out;
    final Path res;
    final Path java;
    /**
     * One entry per layout name; the same file name in several layout folders merges into a single
     * Layout.
     */
    final Map<String, Layout> layouts = new TreeMap<>();
    /**
     * First layout wins for a PascalCase name, so base(SomeBinding) finds its layout here; two
     * layouts whose names differ only in underscores would collide.
     */
    final Map<String, String> layoutByPascal = new TreeMap<>();
    final Map<String, Source> tree = new TreeMap<>();            // simple name -> source (both packages)
    /**
     * putIfAbsent in need() keeps the package of the first reference found; plan also adds the
     * Bindings of included layouts here.
     */
    final Map<String, String> neededPkg = new TreeMap<>();       // simple name -> package
    /**
     * Free-form notes written to binding-report.txt; nothing here stops the run.
     */
    final List<String> report = new ArrayList<>();
    /**
     * Keys are simple class names such as ItemRowBinding, values their package; pkgOf2 reads this
     * map while includes are typed.
     */
    final Map<String, String> genBindingPkg = new TreeMap<>();   // Bindings to generate
    final Map<String, String> genImplPkg = new TreeMap<>();      // Impls to generate

    BindingGen(Path out, Path res, Path java) { this.out = out; this.res = res; this.java = java; }

    public static void main(String[] args) throws Exception {
        // Exits with status 2 when any of OUT_DIR, RES_DIR or JAVA_DIR is missing.
        if (args.length < 3) {
            System.err.println("usage: java BindingGen.java OUT_DIR RES_DIR JAVA_DIR");
            System.exit(2);
        }
        new BindingGen(Path.of(args[0]), Path.of(args[1]), Path.of(args[2])).run();
    }

    /**
     * The four reading and planning steps feed each other through the instance maps, so they must
     * run in this order before anything is written.
     */
    void run() throws Exception {
        readLayouts();
        readTree();
        findNeeded();
        plan();
        for (Map.Entry<String, String> e : genBindingPkg.entrySet()) writeBinding(e.getValue(), e.getKey());
        for (Map.Entry<String, String> e : genImplPkg.entrySet()) writeImpl(e.getValue(), e.getKey());
        // write() creates package directories itself, but the report goes straight into out, which
        // must exist even when no class is generated.
        Files.createDirectories(out);
        Files.write(out.resolve("binding-report.txt"), report, StandardCharsets.UTF_8);
        System.out.println("BindingGen: " + genBindingPkg.size() + " Binding and " + genImplPkg.size()
            + " BindingImpl classes; " + report.size() + " notes in " + out.resolve("binding-report.txt"));
    }

    // ---------------------------------------------------------------- layouts

    void readLayouts() throws Exception {
        // Without a res directory no layout is known, so plan reports every needed Binding as
        // having no layout.
        if (!Files.isDirectory(res)) return;
        List<Path> dirs = new ArrayList<>();
        try (Stream<Path> s = Files.list(res)) {
            // Sorting puts the plain layout folder first so its files create each Layout, and with
            // it the document order, index paths and expressions; e.g. layout, layout-land,
            // layout-sw600dp in that order.
            s.filter(p -> Files.isDirectory(p) && p.getFileName().toString().startsWith("layout")).sorted((a, b) -> {
                // the plain layout folder first, then the qualified ones
                String x = a.getFileName().toString(), y = b.getFileName().toString();
                return x.equals("layout") ? -1 : y.equals("layout") ? 1 : x.compareTo(y);
            }).forEach(dirs::add);
        }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Without namespace processing, attribute names keep their prefix as written, which
        // getAttribute("android:id") and the "tools:" prefix test in walk depend on; a layout that
        // binds the namespaces to other prefixes would not match.
        f.setNamespaceAware(false);
        for (Path dir : dirs) {
            try (Stream<Path> s = Files.list(dir)) {
                // Files are sorted so layoutByPascal and the report come out the same on every
                // run.
                for (Path p : s.filter(q -> q.toString().endsWith(".xml")).sorted().toList()) {
                    String name = p.getFileName().toString();
                    name = name.substring(0, name.length() - 4);
                    Document doc;
                    try {
                        doc = f.newDocumentBuilder().parse(p.toFile());
                    } catch (Exception e) {
                        // A file that fails to parse is reported and skipped; if it was the only
                        // variant, no Layout exists for that name.
                        report.add("layout " + p + " does not parse: " + e.getMessage());
                        continue;
                    }
                    boolean variant = layouts.containsKey(name);
                    Layout l = layouts.computeIfAbsent(name, Layout::new);
                    // The current sizes mark where this file's includes and expressions start, so
                    // a variant's additions can be undone below.
                    int nInc = l.includes.size(), nBound = l.bound.size();
                    layoutByPascal.putIfAbsent(pascal(name), name);
                    Element root = doc.getDocumentElement();
                    // For a <layout> wrapper the view tree, not the wrapper, becomes the root, so
                    // ids and index paths start at the first non-data element.
                    if (root.getTagName().equals("layout")) {
                        // a data binding wrapper: the view root is the first element that is not <data>
                        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                            if (n instanceof Element e && !e.getTagName().equals("data")) { root = e; break; }
                        }
                    }
                    // The root starts with an empty index path; its children get [0], [1] and so
                    // on, and grandchildren [i, j].
                    walk(l, root, true, new ArrayList<>());
                    if (variant) {
                        // a qualified variant adds its ids only: expressions and index paths stay those of the first layout
                        l.bound.subList(nBound, l.bound.size()).clear();
                        // Of the variant's includes only those with an id whose field is not yet
                        // listed are kept; e.g. a land variant that adds @+id/ly_side gains one
                        // include, while one repeating ly_head adds nothing.
                        List<View> added = new ArrayList<>(l.includes.subList(nInc, l.includes.size()));
                        l.includes.subList(nInc, l.includes.size()).clear();
                        for (View v : added) {
                            if (v.field() != null && l.includes.stream().noneMatch(w -> v.field().equals(w.field()))) l.includes.add(v);
                        }
                    }
                    // Runs for each variant, so later variants add to tools:variables and a
                    // repeated name takes the later type.
                    readBindingAttributes(l, root);
                }
            }
        }
    }

    /**
     * path is the child index path of e from the layout root, or null once an earlier included
     * <merge> layout makes indices unknown.
     */
    void walk(Layout l, Element e, boolean isRoot, List<Integer> path) {
        String tag = e.getTagName();
        if (isRoot && tag.equals("merge")) l.merge = true;
        // getAttribute gives an empty string for a missing attribute, which idOf turns into null.
        String id = idOf(e.getAttribute("android:id"));
        String viewTag = e.getAttribute("android:tag");
        View v = null;
        if (tag.equals("include")) {
            String inc = e.getAttribute("layout");
            // Only @layout/ references name an included layout; any other value, or none, makes
            // the include invisible to the generator.
            inc = inc.startsWith("@layout/") ? inc.substring(8) : null;
            if (id != null && inc != null) {
                v = new View(id, camel(id), null, inc, viewTag);
                l.includes.add(v);
            } else if (inc != null) {
                l.includes.add(new View(null, null, null, inc, viewTag));
            }
        } else if (!NO_VIEW.contains(tag)) {
            String type = typeOf(tag, e.getAttribute("class"));
            if (isRoot) l.rootType = type;
            // A view with only an android:tag is still recorded, with a null field, so byTag and
            // root can find binding_N or layout/x_0 tags.
            if (id != null) v = new View(id, camel(id), type, null, viewTag);
            else if (!viewTag.isEmpty()) v = new View(null, null, type, null, viewTag);
            for (int i = 0; i < e.getAttributes().getLength(); i++) {
                Node a = e.getAttributes().item(i);
                String an = a.getNodeName(), av = a.getNodeValue().trim();
                // Only tools: attributes whose whole value is @{...} count; e.g.
                // tools:text="@{item.name}" records attr "text" and expression "item.name".
                // List.copyOf snapshots the path so later changes to the caller's list cannot
                // alter it.
                if (an.startsWith("tools:") && av.startsWith("@{") && av.endsWith("}")) {
                    l.bound.add(new Bound(type, id, path == null ? null : List.copyOf(path), an.substring(6), av.substring(2, av.length() - 1).trim()));
                }
            }
        }
        if (v != null) {
            // Duplicate ids keep the first view, so a later view with the same id gets no field.
            if (v.field() != null) l.byField.putIfAbsent(v.field(), v);
            if (!viewTag.isEmpty()) l.byTag.putIfAbsent(viewTag, v);
            if (isRoot) l.root = v;
        }
        // An include's own children belong to the included layout, which readLayouts reads
        // separately.
        if (tag.equals("include")) return;
        int index = 0;
        // Once path is null, childPath stays null for every remaining child and their descendants.
        List<Integer> childPath = path;
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element c)) continue;
            String ct = c.getTagName();
            // requestFocus and tag elements do not become child views, so they must not advance
            // the index used by childAt.
            if (ct.equals("requestFocus") || ct.equals("tag")) continue;
            if (childPath != null) {
                // Each child gets a fresh list: the Bound records of its subtree keep their own
                // copies of the path.
                childPath = new ArrayList<>(path);
                childPath.add(index);
            }
            walk(l, c, false, childPath);
            if (ct.equals("include")) {
                // an included <merge> layout adds an unknown number of children: no index paths after it
                String inc = c.getAttribute("layout");
                // Only the plain res/layout folder is checked, and the regex allows an XML prolog
                // and leading comments before <merge.
                Path f = res.resolve("layout").resolve((inc.startsWith("@layout/") ? inc.substring(8) : inc) + ".xml");
                try {
                    // Setting path as well as childPath to null makes every later sibling, and all
                    // their subtrees, unreachable by index path.
                    if (Files.exists(f) && Files.readString(f).matches("(?s)\\s*(<\\?xml[^>]*>\\s*)?(<!--.*?-->\\s*)*<merge\\b.*")) childPath = path = null;
                } catch (IOException x) {
                    // walk declares no checked exceptions, so a read failure travels as
                    // UncheckedIOException.
                    throw new UncheckedIOException(x);
                }
            }
            // Counts every element child that is a view, includes as well, matching ViewGroup
            // child indices when no include expands to several views.
            index++;
        }
    }

    /** tools:variables="name:type,name2:type2" on the root view. */
    void readBindingAttributes(Layout l, Element root) {
        // A missing attribute reads as an empty string, for which the loop adds nothing.
        String vars = root.getAttribute("tools:variables").trim();
        int depth = 0, start = 0;
        // Commas inside angle brackets do not split, so generic types stay whole; the extra
        // iteration at i == length acts as a closing comma for the last entry. E.g.
        // "a:java.util.Map<K,V>,n:java.lang.String" gives a -> java.util.Map<K,V> and n ->
        // java.lang.String.
        for (int i = 0; i <= vars.length(); i++) {
            char c = i < vars.length() ? vars.charAt(i) : ',';
            if (c == '<') depth++;
            else if (c == '>') depth--;
            else if (c == ',' && depth == 0) {
                String v = vars.substring(start, i).trim();
                start = i + 1;
                if (v.isEmpty()) continue;
                int colon = v.indexOf(':');
                // An entry without a colon is reported and skipped; the others are still read.
                if (colon < 0) report.add("layout " + l.name + ": tools:variables entry \"" + v + "\" is not name:type");
                else l.variables.put(v.substring(0, colon).trim(), v.substring(colon + 1).trim());
            }
        }
        // writeImpl still generates code for such expressions; this note only warns about them.
        if (l.merge && !l.bound.isEmpty()) report.add("layout " + l.name + " has a <merge> root: its binding expressions are not applied");
    }

    static String idOf(String attr) {
        if (attr == null || attr.isEmpty()) return null;
        if (attr.startsWith("@+id/")) return attr.substring(5);
        if (attr.startsWith("@id/")) return attr.substring(4);
        return null;   // @android:id/... and others make no field
    }

    static String typeOf(String tag, String classAttr) {
        // Only a lowercase <view class="..."> takes its class attribute; a dotted tag such as
        // a.b.CustomView is its own full name, and TextView becomes android.widget.TextView.
        if (tag.equals("view") && classAttr != null && !classAttr.isEmpty()) return classAttr;
        if (tag.contains(".")) return tag;
        if (ANDROID_VIEW.contains(tag)) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    /** ly_shaonian_card -> LyShaonianCard */
    static String pascal(String layout) {
        // Empty parts from leading, trailing or doubled underscores are skipped, e.g. "a__b_"
        // gives "AB"; the letters after each part's first keep their case.
        StringBuilder b = new StringBuilder();
        for (String part : layout.split("_")) {
            if (part.isEmpty()) continue;
            b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return b.toString();
    }

    /** tv_title -> tvTitle, tvTitle -> tvTitle; the first letter keeps its case, as the data binding
     *  compiler does (ImgNoData -> ImgNoData, cf. ActivityNewjgSpaceBinding.ZhaoPinImgNodata) */
    static String camel(String id) {
        StringBuilder b = new StringBuilder();
        for (String part : id.split("_")) {
            if (part.isEmpty()) continue;
            // The first part is copied unchanged, so "ImgNoData" stays "ImgNoData" and "tv_title"
            // gives "tvTitle".
            if (b.length() == 0) b.append(part);
            else b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        String s = b.toString();
        // An id that camelCases to a reserved word gets a trailing underscore, e.g. id "class"
        // becomes field class_.
        if (JAVA_KEYWORDS.contains(s)) s = s + "_";
        return s;
    }

    /**
     * Includes the literals true, false and null, which cannot be field names either.
     */
    static final Set<String> JAVA_KEYWORDS = Set.of("abstract", "assert", "boolean", "break", "byte", "case", "catch",
        "char", "class", "const", "continue", "default", "do", "double", "else", "enum", "extends", "final", "finally",
        "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native", "new",
        "package", "private", "protected", "public", "return", "short", "static", "strictfp", "super", "switch",
        "synchronized", "this", "throw", "throws", "transient", "try", "void", "volatile", "while", "true", "false", "null");

    // ---------------------------------------------------------------- sources

    void readTree() throws IOException {
        for (String pkg : PACKAGES) {
            Path dir = java.resolve(pkg.replace('.', '/'));
            // A package directory that does not exist in JAVA_DIR is skipped without a note.
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                for (Path p : s.sorted().toList()) {
                    String f = p.getFileName().toString();
                    if (!f.endsWith(".java") && !f.endsWith(".kt")) continue;
                    String text = Files.readString(p, StandardCharsets.UTF_8);
                    // Drops the extension at the last dot, so ItemRowBinding.java gives
                    // ItemRowBinding.
                    String name = f.substring(0, f.lastIndexOf('.'));
                    if (name.contains(".")) continue;   // a piece A.2.java is no class of its own
                    // Files are sorted, so when X.java and X.kt both exist the .kt file comes
                    // later and replaces the .java entry.
                    tree.put(name, new Source(pkg, name, p, text));
                }
            }
        }
    }

    /**
     * Group 2 is any imported simple name; need() keeps only those ending in Binding or
     * BindingImpl.
     */
    static final Pattern IMPORT = Pattern.compile("(?m)^\\s*import\\s+(com\\.lornenex\\.sporteducation\\.databinding|com\\.alranex\\.recruit\\.databinding)\\.(\\w+)");
    /**
     * Finds fully qualified references anywhere in the text, such as casts or generic arguments.
     */
    static final Pattern FULL = Pattern.compile("\\b(com\\.lornenex\\.sporteducation\\.databinding|com\\.alranex\\.recruit\\.databinding)\\.([A-Z]\\w*Binding(?:Impl)?)\\b");
    static final Pattern EXTENDS = Pattern.compile("\\bextends\\s+([A-Z]\\w*Binding)\\b");
    /**
     * Bare Binding names; findNeeded uses this only inside the databinding packages, where no
     * import is needed.
     */
    static final Pattern SIMPLE = Pattern.compile("\\b([A-Z]\\w*Binding(?:Impl)?)\\b");

    void findNeeded() throws IOException {
        // Walks every source file under JAVA_DIR, not only the two databinding packages.
        try (Stream<Path> s = Files.walk(java)) {
            for (Path p : s.filter(q -> q.toString().endsWith(".kt") || q.toString().endsWith(".java")).toList()) {
                String text = Files.readString(p, StandardCharsets.UTF_8);
                // A cheap prefilter: a file that contains neither text cannot match IMPORT or
                // FULL.
                if (!text.contains(".databinding.") && !text.contains("Binding")) continue;
                Matcher m = IMPORT.matcher(text);
                while (m.find()) need(m.group(2), m.group(1));
                m = FULL.matcher(text);
                while (m.find()) need(m.group(2), m.group(1));
            }
        }
        // same-package names in the databinding packages (an Impl extends its Binding, casts to included Bindings)
        for (Source src : tree.values()) {
            // Comments are removed so names that appear only in commented-out code do not make
            // classes needed.
            String t = stripComments(src.text());
            Matcher e = EXTENDS.matcher(t);
            while (e.find()) need(e.group(1), src.pkg());
            Matcher m = SIMPLE.matcher(t);
            while (m.find()) {
                String n = m.group(1);
                // Other bare names count only when a layout with that PascalCase name exists,
                // which needs readLayouts to have run; e.g. ItemHeadBinding named in an Impl with
                // res/layout/item_head.xml present.
                if (!n.equals("ViewDataBinding") && layoutByPascal.containsKey(base(n))) need(n, src.pkg());
            }
        }
    }

    /**
     * The first package recorded for a name wins; ViewDataBinding is the library base class, not a
     * layout's Binding.
     */
    void need(String name, String pkg) {
        if (!name.endsWith("Binding") && !name.endsWith("BindingImpl")) return;
        if (name.equals("ViewDataBinding")) return;
        neededPkg.putIfAbsent(name, pkg);
    }

    static String base(String cls) {
        // Strips the 11-character "BindingImpl" or else the last 7 characters, so callers must
        // pass a name ending in Binding; e.g. ItemRowBindingImpl and ItemRowBinding both give
        // ItemRow.
        return cls.endsWith("BindingImpl") ? cls.substring(0, cls.length() - 11) : cls.substring(0, cls.length() - 7);
    }

    /** Which Bindings and Impls to write. */
    void plan() {
        // A needed Impl maps to its Binding; the entry is skipped only when the needed name itself
        // is in the tree, so a needed XBindingImpl still queues XBinding.
        Set<String> bindings = new TreeSet<>();
        for (Map.Entry<String, String> e : neededPkg.entrySet()) {
            String b = base(e.getKey()) + "Binding";
            if (tree.containsKey(e.getKey())) continue;
            bindings.add(b);
        }
        // every Binding needs an Impl; every Binding named or included is generated unless present
        List<String> queue = new ArrayList<>(bindings);
        Set<String> seen = new TreeSet<>();
        for (Source s : tree.values()) if (s.name().endsWith("Binding")) queue.add(s.name());
        while (!queue.isEmpty()) {
            // The queue is processed from the end; seen makes each Binding count once, which also
            // ends include cycles.
            String b = queue.remove(queue.size() - 1);
            if (!seen.add(b)) continue;
            String pkg = pkgOf(b);
            String layoutName = layoutByPascal.get(base(b));
            if (!tree.containsKey(b)) {
                if (layoutName == null) {
                    // Without a layout neither the Binding nor its Impl nor any include can be
                    // generated, so the rest of this Binding is skipped.
                    report.add("no layout for " + pkg + "." + b + " (needs res/layout/" + snakeGuess(base(b)) + ".xml)");
                    continue;
                }
                if (layouts.get(layoutName).merge) report.add("layout " + layoutName + " has a <merge> root: " + b + " binds its first root only");
                genBindingPkg.put(b, pkg);
            }
            // Runs for tree Bindings too: any Binding whose Impl is not in the tree gets one.
            if (!tree.containsKey(b + "Impl")) {
                if (layoutName == null) {
                    report.add("no layout for " + pkg + "." + b + "Impl (needs res/layout/" + snakeGuess(base(b)) + ".xml)");
                    continue;
                }
                genImplPkg.put(b + "Impl", pkg);
            }
            // Included layouts with an id need their own Binding (and Impl) for the nested field,
            // in the including Binding's package unless neededPkg already has one.
            if (layoutName != null) {
                for (View inc : layouts.get(layoutName).includes) {
                    if (inc.field() == null) continue;
                    String ib = pascal(inc.includeLayout()) + "Binding";
                    // The include is reported and not queued when no file defines the referenced
                    // layout.
                    if (!layouts.containsKey(inc.includeLayout())) {
                        report.add("layout " + layoutName + " includes missing layout " + inc.includeLayout());
                        continue;
                    }
                    neededPkg.putIfAbsent(ib, pkg);
                    queue.add(ib);
                }
            }
        }
    }

    /**
     * Resolution order: a tree Binding or Impl, then the first package that referenced it, then
     * the first package of PACKAGES.
     */
    String pkgOf(String binding) {
        Source s = tree.get(binding);
        if (s == null) s = tree.get(binding + "Impl");
        if (s != null) return s.pkg();
        String p = neededPkg.get(binding);
        if (p == null) p = neededPkg.get(binding + "Impl");
        return p != null ? p : PACKAGES.get(0);
    }

    static String snakeGuess(String pascal) {
        // Inserts underscores before a capital that follows a lowercase letter or digit, e.g.
        // ItemHeadView gives item_head_view; it only names the file in a report line.
        return pascal.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /** The Binding type of an included layout, fully named. */
    String includeType(String layout, String fromPkg) {
        // E.g. layout ly_head included from a Binding in package P gives P.LyHeadBinding unless
        // the tree or plan places LyHeadBinding elsewhere.
        String b = pascal(layout) + "Binding";
        return pkgOf2(b, fromPkg) + "." + b;
    }

    /**
     * Unlike pkgOf it consults the planned Bindings and falls back to the including class's
     * package instead of the first package.
     */
    String pkgOf2(String binding, String fromPkg) {
        Source s = tree.get(binding);
        if (s == null) s = tree.get(binding + "Impl");
        if (s != null) return s.pkg();
        String p = genBindingPkg.get(binding);
        return p != null ? p : fromPkg;
    }

    static String stripComments(String t) {
        // Regex only: unlike blank(), it does not look at string literals.
        t = t.replaceAll("(?s)/\\*.*?\\*/", "");
        return t.replaceAll("//[^\\n]*", "");
    }

    // ---------------------------------------------------------------- the tree Impl of a missing Binding

    record Param(String field, String type, int slot, String include) {}
    /**
     * A variable of a Binding: its setter name, its type, and the field the setter stores into.
     */
    record Var(String setter, String type, String field) {}

    /**
     * Matches an Impl constructor's super(component, root, count, (T) bindings[N], ...); group 1
     * holds the list of casts that follows the three plain arguments.
     */
    static final Pattern SUPER = Pattern.compile("super\\(\\s*\\w+\\s*,\\s*\\w+\\s*,\\s*[\\w.]+\\s*((?:,\\s*\\([\\w.<>]+\\)\\s*bindings\\[\\d+\\]\\s*)*)\\)");
    /**
     * Group 1 is the cast type and group 2 the slot, e.g. "(android.widget.TextView) bindings[3]"
     * gives TextView's full name and 3.
     */
    static final Pattern CAST = Pattern.compile("\\(([\\w.<>]+)\\)\\s*bindings\\[(\\d+)\\]");
    /**
     * sViewsWithIds.put(R.id.x, N) or a qualified R, giving id x for slot N.
     */
    static final Pattern PUT_ID = Pattern.compile("\\.put\\(\\s*(?:[\\w.]*\\.)?R\\.id\\.(\\w+)\\s*,\\s*(\\d+)\\s*\\)");
    /**
     * setIncludes(slot, new String[]{layouts}, new int[]{slots}): group 2 holds the layout names
     * and group 3 their slots.
     */
    static final Pattern INCLUDES = Pattern.compile("setIncludes\\(\\s*(\\d+)\\s*,\\s*new String\\[\\]\\s*\\{([^}]*)\\}\\s*,\\s*new int\\[\\]\\s*\\{([^}]*)\\}");
    /**
     * The backreference requires the setter's first statement to assign its own parameter, so
     * group 4 is the field the setter stores into.
     */
    static final Pattern SETTER = Pattern.compile("public\\s+void\\s+(set\\w+)\\(\\s*(?:@\\w+\\s+)?([\\w.<>\\[\\]?, ]+?)\\s+(\\w+)\\s*\\)\\s*\\{\\s*this\\.(\\w+)\\s*=\\s*\\3\\s*;");
    /**
     * Whole import lines, copied into the generated Binding so the Impl's short type names still
     * resolve there.
     */
    static final Pattern IMPORT_LINE = Pattern.compile("(?m)^import\\s+[\\w.]+(?:\\.\\*)?\\s*;");

    /**
     * Gives one Param per cast of the Impl's super call, in that order, which becomes the
     * Binding's constructor and field order; a slot is named by its sViewsWithIds id, else by its
     * setIncludes layout, else by the root or a binding_N tag. Returns null only when no super
     * call matches.
     */
    List<Param> implParams(Source impl, Layout l) {
        String t = stripComments(impl.text());
        Matcher m = SUPER.matcher(t);
        if (!m.find()) {
            report.add(impl.name() + ": no super(...) call with bindings[] casts found");
            return null;
        }
        Map<Integer, String> idBySlot = new TreeMap<>();
        Matcher p = PUT_ID.matcher(t);
        while (p.find()) idBySlot.put(Integer.parseInt(p.group(2)), p.group(1));
        Map<Integer, String> incBySlot = new TreeMap<>();
        Matcher in = INCLUDES.matcher(t);
        // Names and slots are paired by position; extra slots beyond the names are ignored. E.g.
        // {"ly_head", "ly_foot"} with {3, 4} gives 3 -> ly_head and 4 -> ly_foot.
        while (in.find()) {
            List<String> names = new ArrayList<>();
            Matcher q = Pattern.compile("\"(\\w+)\"").matcher(in.group(2));
            while (q.find()) names.add(q.group(1));
            Matcher r = Pattern.compile("\\d+").matcher(in.group(3));
            int i = 0;
            while (r.find() && i < names.size()) incBySlot.put(Integer.parseInt(r.group()), names.get(i++));
        }
        // the includes of the layout, in document order, per included layout
        Map<String, List<View>> incViews = new LinkedHashMap<>();
        // Each list is consumed from the front below, so two includes of the same layout take
        // their fields in document order.
        for (View v : l.includes) if (v.field() != null) incViews.computeIfAbsent(v.includeLayout(), k -> new ArrayList<>()).add(v);
        List<Param> params = new ArrayList<>();
        Matcher c = CAST.matcher(m.group(1));
        while (c.find()) {
            String type = c.group(1);
            int slot = Integer.parseInt(c.group(2));
            String field = null, include = null;
            if (idBySlot.containsKey(slot)) {
                String id = idBySlot.get(slot);
                // The field name comes from the Impl's id even when the layout lacks it; the
                // missing id is only reported.
                field = camel(id);
                if (!l.byField.containsKey(field)) report.add(impl.name() + ": layout " + l.name + " lacks id " + id + " (slot " + slot + ")");
            } else if (incBySlot.containsKey(slot)) {
                include = incBySlot.get(slot);
                List<View> vs = incViews.get(include);
                if (vs != null && !vs.isEmpty()) field = vs.remove(0).field();
                else report.add(impl.name() + ": layout " + l.name + " lacks an <include layout=\"@layout/" + include + "\"> with an id (slot " + slot + ")");
            } else {
                // Slot 0 is the root and any other unexplained slot must carry
                // android:tag="binding_N".
                View v = slot == 0 ? l.root : l.byTag.get("binding_" + slot);
                if (v != null && v.field() != null) field = v.field();
                else report.add(impl.name() + ": layout " + l.name + " lacks a view with an id and android:tag=\""
                    + (slot == 0 ? "layout/" + l.name + "_0\" at the root" : "binding_" + slot + "\""));
            }
            // A slot nothing names still gets a constructor parameter, e.g. slot 7 becomes field
            // view7, so the Binding keeps the Impl's argument count.
            if (field == null) field = "view" + slot;
            params.add(new Param(field, type, slot, include));
        }
        return params;
    }

    /** The variables a layout declares with tools:variables, as the data binding compiler names them. */
    List<Var> layoutVars(Layout l) {
        List<Var> vars = new ArrayList<>();
        for (Map.Entry<String, String> e : l.variables.entrySet()) {
            // E.g. variable "item" gives setter setItem and field mItem, as the data binding
            // compiler names them.
            String prop = Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1);
            vars.add(new Var("set" + prop, e.getValue(), "m" + prop));
        }
        return vars;
    }

    List<Var> implVars(Source impl) {
        List<Var> vars = new ArrayList<>();
        Matcher m = SETTER.matcher(stripComments(impl.text()));
        while (m.find()) vars.add(new Var(m.group(1), m.group(2).trim(), m.group(4)));
        return vars;
    }

    static List<String> imports(String text) {
        List<String> l = new ArrayList<>();
        Matcher m = IMPORT_LINE.matcher(text);
        while (m.find()) l.add(m.group().trim());
        return l;
    }

    // ---------------------------------------------------------------- writing

    void writeBinding(String pkg, String cls) throws IOException {
        // plan only puts a Binding here when its layout exists, so l is never null.
        String layoutName = layoutByPascal.get(base(cls));
        Layout l = layouts.get(layoutName);
        String rCls = R_OF.get(pkg);
        Source impl = tree.get(cls + "Impl");
        List<String> imps = new ArrayList<>();
        List<Param> params;
        List<Var> vars = List.of();
        if (impl != null) {
            // Field types, order and variables must follow the tree's Impl, whose super call and
            // setters are fixed.
            params = implParams(impl, l);
            // The missing super call is already reported; the Binding is then not written at all.
            if (params == null) return;
            vars = implVars(impl);
            for (String i : imports(impl.text())) if (!imps.contains(i)) imps.add(i);
        } else {
            params = new ArrayList<>();
            // Without an Impl, fields go in field-name order; writeImpl's own branch for generated
            // Bindings iterates byField in the same TreeMap order, so its super call matches this
            // constructor.
            for (View v : new TreeMap<>(l.byField).values()) {
                // An include with an id becomes its nested Binding type; slot -1 marks that no
                // tree Impl fixed its position.
                if (v.includeLayout() != null) params.add(new Param(v.field(), includeType(v.includeLayout(), pkg), -1, v.includeLayout()));
                else params.add(new Param(v.field(), v.type(), -1, null));
            }
            vars = layoutVars(l);
            for (Var v : vars) {
                // Turns the setter back into the variable name, e.g. setItem gives item, to
                // compare with the view fields.
                String name = Character.toLowerCase(v.setter().charAt(3)) + v.setter().substring(4);
                if (l.byField.containsKey(name)) report.add("layout " + layoutName + ": variable " + name + " has the name of a view's field");
            }
        }
        // With a tree Impl its setters define the variables, so tools:variables only produces this
        // note.
        if (impl != null && !l.variables.isEmpty()) report.add(cls + ": the tree's " + cls + "Impl declares the variables; tools:variables of " + layoutName + " ignored");
        StringBuilder b = new StringBuilder();
        b.append("package ").append(pkg).append(";\n\n");
        for (String i : imps) b.append(i).append('\n');
        if (!imps.isEmpty()) b.append('\n');
        b.append("/** Generated by build/BindingGen.java from res/layout/").append(layoutName).append(".xml. */\n");
        b.append("public abstract class ").append(cls).append(" extends androidx.databinding.ViewDataBinding {\n");
        for (Param p : params) {
            b.append("    @androidx.annotation.NonNull\n    public final ").append(p.type()).append(' ').append(p.field()).append(";\n");
        }
        for (Var v : vars) {
            b.append("    @androidx.databinding.Bindable\n    protected ").append(v.type()).append(' ').append(v.field()).append(";\n");
        }
        // The first three parameters are those of ViewDataBinding's constructor; each Param then
        // adds one in list order, which the Impl's super call must follow.
        b.append("\n    protected ").append(cls).append("(Object _bindingComponent, android.view.View _root, int _localFieldCount");
        for (Param p : params) b.append("\n        , ").append(p.type()).append(' ').append(p.field());
        b.append(") {\n        super(_bindingComponent, _root, _localFieldCount);\n");
        for (Param p : params) b.append("        this.").append(p.field()).append(" = ").append(p.field()).append(";\n");
        b.append("    }\n");
        for (Var v : vars) {
            String prop = v.setter().substring(3);
            // Setters are abstract here and implemented by the Impl; getters read the @Bindable
            // field directly.
            b.append("\n    public abstract void ").append(v.setter()).append("(@androidx.annotation.Nullable ").append(v.type()).append(' ')
                .append(Character.toLowerCase(prop.charAt(0))).append(prop.substring(1)).append(");\n");
            b.append("\n    @androidx.annotation.Nullable\n    public ").append(v.type()).append(" get").append(prop).append("() {\n        return ")
                .append(v.field()).append(";\n    }\n");
        }
        String impl2 = cls + "Impl";
        // RCLS is replaced before CLS because CLS occurs inside it; in the other order "RCLS"
        // would turn into "R" followed by the class name. inflate never attaches through the
        // inflater, and bind always builds the Impl, so no layout/x_0 root tag is needed.
        b.append("""

                @androidx.annotation.NonNull
                public static CLS inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
                    return inflate(inflater, null, false);
                }

                @androidx.annotation.NonNull
                public static CLS inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                        @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
                    android.view.View root = inflater.inflate(RCLS.layout.LAYOUT, parent, false);
                    if (attachToParent && parent != null) {
                        parent.addView(root);
                    }
                    return bind(root);
                }

                @androidx.annotation.NonNull
                public static CLS bind(@androidx.annotation.NonNull android.view.View view) {
                    return new IMPL(androidx.databinding.DataBindingUtil.getDefaultComponent(), view);
                }
            }
            """.replace("RCLS", rCls).replace("IMPL", impl2).replace("CLS", cls).replace("LAYOUT", layoutName));
        write(pkg, cls, b.toString());
    }

    /** A field of the Binding the Impl fills: its name, type and, for an include, the layout. */
    record Slot(String field, String type, String include) {}

    void writeImpl(String pkg, String implCls) throws IOException {
        // E.g. ItemRowBindingImpl gives cls ItemRowBinding and layout item_row via layoutByPascal.
        String cls = base(implCls) + "Binding";
        String layoutName = layoutByPascal.get(base(cls));
        Layout l = layouts.get(layoutName);
        String rCls = R_OF.get(pkg);
        List<Slot> slots = new ArrayList<>();
        List<String> imps = new ArrayList<>();
        List<String[]> abstractSetters = new ArrayList<>();   // setter, type, param
        // Field name to type of the Binding's protected fields; a setter stores into mX or x when
        // such a field is listed.
        Map<String, String> protectedFields = new LinkedHashMap<>();
        Source present = tree.get(cls);
        if (present != null) {
            String t = stripComments(present.text());
            imps.addAll(imports(present.text()));
            // The Binding's protected constructor fixes which slots the Impl must pass and in
            // which order.
            Matcher m = Pattern.compile("protected\\s+" + cls + "\\s*\\(([^)]*)\\)").matcher(t);
            if (!m.find()) {
                report.add(cls + ": no protected constructor found; " + implCls + " not written");
                return;
            }
            String[] ps = m.group(1).split(",");
            // The first three parameters are bindingComponent, root and localFieldCount, so view
            // parameters start at index 3.
            for (int i = 3; i < ps.length; i++) {
                String p = ps[i].trim().replaceAll("@\\w+\\s+", "");
                int sp = p.lastIndexOf(' ');
                String type = p.substring(0, sp).trim(), name = p.substring(sp + 1).trim();
                // The constructor's assignment maps a parameter to its field; without one the
                // parameter name is taken as the field.
                Matcher a = Pattern.compile("this\\.(\\w+)\\s*=\\s*" + name + "\\s*;").matcher(t);
                String field = a.find() ? a.group(1) : name;
                View v = l.byField.get(field);
                if (v == null) {
                    // Also accepts fields named exactly like the raw id, e.g. a field tv_title for
                    // @+id/tv_title.
                    for (View w : l.byField.values()) if (w.id().equals(field)) v = w;
                }
                if (v == null) report.add(implCls + ": layout " + layoutName + " has no view with id " + field + " for " + cls + "." + field);
                // Slot.field holds the view's id, not the Binding's field, because the Impl needs
                // R.id names; an unmatched parameter keeps a null id and stays null at run time.
                slots.add(new Slot(v == null ? null : v.id(), type, v == null ? null : v.includeLayout()));
            }
            // Only abstract setters with a body-less declaration are implemented; the parameter
            // name is kept for the generated override.
            Matcher s = Pattern.compile("public\\s+abstract\\s+void\\s+(set\\w+)\\(\\s*(?:@\\w+\\s+)?([\\w.<>\\[\\]?, ]+?)\\s+(\\w+)\\s*\\)\\s*;").matcher(t);
            while (s.find()) abstractSetters.add(new String[] {s.group(1), s.group(2).trim(), s.group(3)});
            Matcher f = Pattern.compile("protected\\s+([\\w.<>\\[\\]]+)\\s+(\\w+)\\s*;").matcher(t);
            while (f.find()) protectedFields.put(f.group(2), f.group(1));
        } else {
            // Same TreeMap order as writeBinding uses for generated fields, so slot k lines up
            // with constructor parameter k.
            for (View v : new TreeMap<>(l.byField).values()) {
                slots.add(new Slot(v.id(), v.includeLayout() != null ? includeType(v.includeLayout(), pkg) : v.type(), v.includeLayout()));
            }
            for (Var v : layoutVars(l)) {
                String prop = v.setter().substring(3);
                abstractSetters.add(new String[] {v.setter(), v.type(), Character.toLowerCase(prop.charAt(0)) + prop.substring(1)});
                protectedFields.put(v.field(), v.type());
            }
        }
        // the layout's binding expressions: each bound view in a field of its own, the code for executeBindings
        Map<String, String> varFields = new LinkedHashMap<>(), varTypes = new LinkedHashMap<>();
        for (String[] s : abstractSetters) {
            // Only setters backed by an mX or x field can be read in expressions; e.g. setItem
            // with a protected mItem maps item -> mItem.
            String prop = s[0].substring(3), var = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
            String field = protectedFields.containsKey("m" + prop) ? "m" + prop : protectedFields.containsKey(var) ? var : null;
            if (field != null) {
                varFields.put(var, field);
                varTypes.put(var, s[1]);
            }
        }
        StringBuilder boundFields = new StringBuilder(), boundInit = new StringBuilder(), boundExec = new StringBuilder();
        Map<String, String> boundViews = new LinkedHashMap<>();
        // temp runs across all expressions of the layout so the locals p1, q2 and so on stay
        // unique within executeBindings.
        int temp = 0;
        for (Bound bd : l.bound) {
            // Several expressions on the same view share one key and thus one mboundView field.
            String key = bd.id() != null ? "id:" + bd.id() : bd.path() != null ? "path:" + bd.path() : null;
            if (key == null) {
                report.add(implCls + ": layout " + layoutName + ": a " + bd.type() + " with tools:" + bd.attr() + " has no id and follows an included <merge> layout: give it an android:id");
                continue;
            }
            String vf = boundViews.get(key);
            if (vf == null) {
                // Bound views are numbered in order of first appearance: mboundView1, mboundView2,
                // and so on.
                vf = "mboundView" + (boundViews.size() + 1);
                boundViews.put(key, vf);
                boundFields.append("    @androidx.annotation.NonNull\n    private final ").append(bd.type()).append(' ').append(vf).append(";\n");
                // A view without an id is found by its index path, e.g. [0, 2] gives childAt(root,
                // 0, 2).
                String find = bd.id() != null ? "root.findViewById(" + rCls + ".id." + bd.id() + ")"
                    : "childAt(root" + bd.path().stream().map(i -> ", " + i).reduce("", String::concat) + ")";
                boundInit.append("        this.").append(vf).append(" = (").append(bd.type()).append(") ").append(find).append(";\n");
            }
            Expr ex = new Expr(this, implCls + " (" + layoutName + ", tools:" + bd.attr() + "=\"@{" + bd.expr() + "}\")", varFields, varTypes, temp);
            String value;
            try {
                // A parse error drops only this expression; its view field stays declared and
                // assigned.
                value = ex.parse(bd.expr());
            } catch (IllegalArgumentException x) {
                report.add(ex.where + ": " + x.getMessage());
                continue;
            }
            temp = ex.temp;
            // The attribute picks how the Object value is applied: text through
            // TextViewBindingAdapter, images through the app's top-level ImgUrl or ImgUrlError
            // function with a String, visibility through an Integer or a truthy value, and the
            // three boolean setters through truthy.
            String apply = switch (bd.attr()) {
                case "text" -> "androidx.databinding.adapters.TextViewBindingAdapter.setText(this." + vf + ", text(" + value + "))";
                case "ImgUrl", "ImgUrlError" -> "com.lornenex.common.ExpandKt." + bd.attr() + "(this." + vf + ", string(" + value + "))";
                case "visibility" -> "this." + vf + ".setVisibility(visibility(" + value + "))";
                case "selected", "enabled", "checked" -> "this." + vf + ".set" + Character.toUpperCase(bd.attr().charAt(0)) + bd.attr().substring(1) + "(truthy(" + value + "))";
                default -> null;
            };
            if (apply == null) {
                report.add(ex.where + ": no such binding attribute (text, ImgUrl, ImgUrlError, visibility, selected, enabled, checked)");
                continue;
            }
            // Each expression's statements sit in their own block, so its locals end with it.
            boundExec.append("        {\n").append(ex.code).append("            ").append(apply).append(";\n        }\n");
        }
        StringBuilder b = new StringBuilder();
        b.append("package ").append(pkg).append(";\n\n");
        for (String i : imps) b.append(i).append('\n');
        if (!imps.isEmpty()) b.append('\n');
        b.append("/** Generated by build/BindingGen.java from res/layout/").append(layoutName).append(".xml: finds the views by id. */\n");
        b.append("public class ").append(implCls).append(" extends ").append(cls).append(" {\n");
        b.append("    /** view id -> slot in the bindings array */\n");
        b.append("    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();\n");
        b.append("    /** slots that hold an included layout's root: its views belong to the nested binding */\n");
        // Slot indices are i + 1 because bindings[0] holds the root, so arrays need one more entry
        // than slots.
        b.append("    private static final boolean[] sIncludeSlots = new boolean[").append(slots.size() + 1).append("];\n");
        b.append("    static {\n");
        for (int i = 0; i < slots.size(); i++) {
            Slot s = slots.get(i);
            // A slot without an id is never filled by mapViews, so its constructor argument stays
            // null.
            if (s.field() == null) continue;
            b.append("        sViewsWithIds.put(").append(rCls).append(".id.").append(s.field()).append(", ").append(i + 1).append(");\n");
            if (s.include() != null) b.append("        sIncludeSlots[").append(i + 1).append("] = true;\n");
        }
        b.append("    }\n\n");
        b.append("    public ").append(implCls).append("(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {\n");
        // mapViews must fill the bindings array before super(...), which is why the public
        // constructor delegates to a private one.
        b.append("        this(bindingComponent, root, mapViews(root, ").append(slots.size() + 1).append("));\n    }\n\n");
        b.append("    private ").append(implCls).append("(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {\n");
        b.append("        super(bindingComponent, root, 0");
        List<String> nested = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            Slot s = slots.get(i);
            int k = i + 1;
            if (s.include() != null) {
                String type = s.type();
                String implType = type + "Impl";
                // An included layout's root is wrapped in its own Impl, or gives null when the
                // include was not found in the view tree.
                b.append("\n            , bindings[").append(k).append("] == null ? null : new ").append(implType)
                    .append("(bindingComponent, (android.view.View) bindings[").append(k).append("])");
                // With a tree Binding the nested field name comes from its constructor; otherwise
                // it is camel(id), as writeBinding names fields.
                nested.add(present != null ? fieldName(present, i) : camel(s.field()));
            } else {
                b.append("\n            , (").append(s.type()).append(") bindings[").append(k).append("]");
            }
        }
        b.append(");\n");
        // Registering each nested binding ties it to this one's lifecycle; invalidateAll,
        // hasPendingBindings and executeBindings below also pass through to them.
        for (String n : nested) b.append("        if (this.").append(n).append(" != null) {\n            setContainedBinding(this.").append(n).append(");\n        }\n");
        // The bound views are looked up from root after super(...), since the fields are final and
        // root is already a constructor argument.
        b.append(boundInit);
        b.append("""
                    if (root.getTag() instanceof String && ((String) root.getTag()).startsWith("layout/")) {
                        root.setTag(null);
                    }
                    setRootTag(root);
                    invalidateAll();
                }

                /** Walks the view tree and puts each view with a known id in its slot; stops at included layouts. */
                private static Object[] mapViews(android.view.View root, int count) {
                    Object[] bindings = new Object[count];
                    bindings[0] = root;
                    mapViews(root, bindings);
                    return bindings;
                }

                private static void mapViews(android.view.View view, Object[] bindings) {
                    int slot = view.getId() == android.view.View.NO_ID ? -1 : sViewsWithIds.get(view.getId(), -1);
                    if (slot > 0 && bindings[slot] == null) {
                        bindings[slot] = view;
                        if (sIncludeSlots[slot]) {
                            return;
                        }
                    }
                    if (view instanceof android.view.ViewGroup) {
                        android.view.ViewGroup group = (android.view.ViewGroup) view;
                        for (int i = 0; i < group.getChildCount(); i++) {
                            mapViews(group.getChildAt(i), bindings);
                        }
                    }
                }

                @Override
                public void invalidateAll() {
                    synchronized(this) {
                        mDirtyFlags = 0x1L;
                    }
            """);
        // Nested bindings are invalidated before requestRebind so they rebind along with this one.
        for (String n : nested) b.append("        if (").append(n).append(" != null) {\n            ").append(n).append(".invalidateAll();\n        }\n");
        b.append("""
                    requestRebind();
                }

                @Override
                public boolean hasPendingBindings() {
                    synchronized(this) {
                        if (mDirtyFlags != 0) {
                            return true;
                        }
                    }
            """);
        // Pending work in any nested binding counts as pending for this one.
        for (String n : nested) b.append("        if (").append(n).append(" != null && ").append(n).append(".hasPendingBindings()) {\n            return true;\n        }\n");
        b.append("""
                    return false;
                }

                @Override
                public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
            """);
        // setVariable handles only the variables the module's BR declares; any other id returns
        // false.
        for (String[] s : abstractSetters) {
            String var = Character.toLowerCase(s[0].charAt(3)) + s[0].substring(4);
            String br = brName(pkg, var);
            if (br != null) {
                b.append("        if (").append(br).append(" == variableId) {\n            ").append(s[0]).append("((").append(s[1])
                    .append(") variable);\n            return true;\n        }\n");
            }
        }
        b.append("        return false;\n    }\n");
        for (String[] s : abstractSetters) {
            String prop = s[0].substring(3);
            // Same field choice as varFields: mX first, then x; with neither, the setter only
            // marks the binding dirty.
            String field = protectedFields.containsKey("m" + prop) ? "m" + prop
                : protectedFields.containsKey(Character.toLowerCase(prop.charAt(0)) + prop.substring(1)) ? Character.toLowerCase(prop.charAt(0)) + prop.substring(1) : null;
            b.append("\n    @Override\n    public void ").append(s[0]).append("(@androidx.annotation.Nullable ").append(s[1]).append(' ').append(s[2]).append(") {\n");
            if (field != null) b.append("        this.").append(field).append(" = ").append(s[2]).append(";\n");
            String var = Character.toLowerCase(prop.charAt(0)) + prop.substring(1);
            String br = brName(pkg, var);
            b.append("        synchronized(this) {\n            mDirtyFlags |= 0x1L;\n        }\n");
            // Property change notifications are sent only when BR has an id for the variable.
            if (br != null) b.append("        notifyPropertyChanged(").append(br).append(");\n");
            b.append("        super.requestRebind();\n    }\n");
        }
        b.append("""

                @Override
                protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                    return false;
                }

                @Override
                protected void executeBindings() {
                    synchronized(this) {
                        mDirtyFlags = 0;
                    }
            """);
        // Nested bindings execute first, then the expressions of this layout.
        for (String n : nested) b.append("        if (").append(n).append(" != null) {\n            executeBindingsOn(").append(n).append(");\n        }\n");
        b.append(boundExec);
        b.append("    }\n");
        // The helpers are only needed, and only emitted, when some expression bound a view.
        if (!boundViews.isEmpty()) {
            b.append('\n').append(boundFields).append(EXPR_HELPERS);
        }
        // All bits set initially, so the first executeBindings after construction has work to do.
        b.append("""

                private long mDirtyFlags = 0xffffffffffffffffL;
            }
            """);
        write(pkg, implCls, b.toString());
    }

    /** The field name of the present Binding's i-th constructor parameter. */
    String fieldName(Source present, int i) {
        // The i-th slot is the constructor's parameter i + 3, after the three ViewDataBinding
        // arguments; writeImpl already found this constructor.
        String t = stripComments(present.text());
        Matcher m = Pattern.compile("protected\\s+" + present.name() + "\\s*\\(([^)]*)\\)").matcher(t);
        m.find();
        String p = m.group(1).split(",")[i + 3].trim();
        String name = p.substring(p.lastIndexOf(' ') + 1);
        Matcher a = Pattern.compile("this\\.(\\w+)\\s*=\\s*" + name + "\\s*;").matcher(t);
        return a.find() ? a.group(1) : name;
    }

    /**
     * Cache of BR field names per module package, so each BR.java is read once.
     */
    final Map<String, Set<String>> brFields = new TreeMap<>();

    /** BR.name of the package's module if it declares that variable, else null. */
    String brName(String pkg, String var) {
        // The module package is the databinding package minus its last segment, e.g.
        // a.b.databinding gives a.b and JAVA_DIR/a/b/BR.java.
        String brPkg = pkg.substring(0, pkg.lastIndexOf('.'));
        Set<String> fields = brFields.computeIfAbsent(brPkg, k -> {
            Set<String> s = new TreeSet<>();
            Path p = java.resolve(k.replace('.', '/')).resolve("BR.java");
            try {
                if (Files.exists(p)) {
                    // Every public static final int field counts as a declared variable id; a
                    // missing BR.java gives an empty set.
                    Matcher m = Pattern.compile("public static final int (\\w+)\\s*=").matcher(Files.readString(p));
                    while (m.find()) s.add(m.group(1));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return s;
        });
        return fields.contains(var) ? brPkg + ".BR." + var : null;
    }

    // ---------------------------------------------------------------- binding expressions

    /** Helpers of an Impl with binding expressions; values are boxed, as the layouts' expressions are untyped. */
    static final String EXPR_HELPERS = """

            private static android.view.View childAt(android.view.View view, int... path) {
                for (int i : path) {
                    view = ((android.view.ViewGroup) view).getChildAt(i);
                }
                return view;
            }

            private static boolean truthy(Object value) {
                return Boolean.TRUE.equals(value);
            }

            private static boolean eq(Object a, Object b) {
                return java.util.Objects.equals(a, b) || a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
            }

            private static CharSequence text(Object value) {
                return value == null ? null : value instanceof CharSequence ? (CharSequence) value : String.valueOf(value);
            }

            private static String string(Object value) {
                return value == null ? null : String.valueOf(value);
            }

            private static int visibility(Object value) {
                return value instanceof Integer ? (Integer) value : truthy(value) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        """;

    /**
     * One binding expression, compiled to Java: variables, property reads a.b.c (through the getter, is-getter or
     * field that the property's class declares in the sources, as the data binding compiler picks them; m() calls
     * as written), string/number/true/false/null literals, View.VISIBLE/GONE/INVISIBLE, + (string concatenation),
     * == and != (by value), !, && and ||, a ? b : c and parentheses. A null anywhere in a chain gives null, as in the
     * compiler. parse() returns an expression of type Object; code holds the statements it needs.
     */
    static final class Expr {
        /**
         * The generator, for member lookup and for the report.
         */
        final BindingGen gen;
        /**
         * Describes the expression's Impl, layout and attribute in report lines.
         */
        final String where;
        final Map<String, String> varFields, varTypes;
        /**
         * Statements the returned expression depends on; writeImpl emits them before applying the
         * value.
         */
        final StringBuilder code = new StringBuilder();
        /**
         * Next local-name number; writeImpl reads it back after parse so the following expression
         * continues from it.
         */
        int temp;
        String src;
        /**
         * Cursor into src; each method advances it past what it consumed.
         */
        int pos;

        Expr(BindingGen gen, String where, Map<String, String> varFields, Map<String, String> varTypes, int temp) {
            this.gen = gen; this.where = where; this.varFields = varFields; this.varTypes = varTypes; this.temp = temp;
        }

        /**
         * Precedence, lowest first: ?:, ||, &&, one == or !=, then ! and +, then primaries; e.g.
         * "a + b == c" compiles to eq of the concatenation and c.
         */
        String parse(String expr) {
            src = expr;
            pos = 0;
            String v = ternary();
            skip();
            // Text left after a complete expression is an error, e.g. a second == in "a == b ==
            // c".
            if (pos < src.length()) throw new IllegalArgumentException("cannot read \"" + src.substring(pos) + "\"");
            return v;
        }

        void skip() { while (pos < src.length() && Character.isWhitespace(src.charAt(pos))) pos++; }

        /**
         * Skips whitespace, then consumes t only on an exact match at the cursor.
         */
        boolean eat(String t) {
            skip();
            if (src.startsWith(t, pos)) { pos += t.length(); return true; }
            return false;
        }

        String ternary() {
            String c = or();
            // The branches are parsed with ternary again, so "a ? b : c ? d : e" nests in the else
            // branch.
            if (!eat("?")) return c;
            String a = ternary();
            if (!eat(":")) throw new IllegalArgumentException("missing : of ?");
            String b = ternary();
            return "(truthy(" + c + ") ? " + a + " : " + b + ")";
        }

        String or() {
            String a = and();
            while (eat("||")) a = "(Object) (truthy(" + a + ") || truthy(" + and() + "))";
            return a;
        }

        String and() {
            String a = equality();
            while (eat("&&")) a = "(Object) (truthy(" + a + ") && truthy(" + equality() + "))";
            return a;
        }

        String equality() {
            String a = unary();
            // Only a single comparison is read at this level; eq compares by equals or by string
            // form.
            if (eat("==")) return "(Object) eq(" + a + ", " + unary() + ")";
            if (eat("!=")) return "(Object) !eq(" + a + ", " + unary() + ")";
            return a;
        }

        String unary() {
            // ! applies to a whole unary, so "!a + b" negates the truthiness of the concatenation.
            if (eat("!")) return "(Object) !truthy(" + unary() + ")";
            String a = primary();
            while (eat("+")) a = "(Object) (string(" + a + ") + string(" + primary() + "))";
            return a;
        }

        String primary() {
            skip();
            if (pos >= src.length()) throw new IllegalArgumentException("expression ends too early");
            char c = src.charAt(pos);
            if (c == '(') {
                pos++;
                String v = ternary();
                if (!eat(")")) throw new IllegalArgumentException("missing )");
                return v;
            }
            // Single quotes, backticks and double quotes all delimit strings; backslashes inside
            // are not escapes but are doubled for Java, e.g. 'a"b' gives "a\"b".
            if (c == '\'' || c == '`' || c == '"') {
                int end = src.indexOf(c, pos + 1);
                if (end < 0) throw new IllegalArgumentException("unclosed string");
                String lit = src.substring(pos + 1, end);
                pos = end + 1;
                return "(Object) \"" + lit.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            }
            // A leading '-' starts a number; digits and dots follow, so "-1" gives (Object) -1 and
            // "2.5" a boxed double.
            if (Character.isDigit(c) || c == '-') {
                int start = pos++;
                while (pos < src.length() && (Character.isDigit(src.charAt(pos)) || src.charAt(pos) == '.')) pos++;
                String n = src.substring(start, pos);
                return "(Object) " + n;
            }
            List<String> parts = new ArrayList<>();
            while (true) {
                skip();
                int start = pos;
                while (pos < src.length() && Character.isJavaIdentifierPart(src.charAt(pos))) pos++;
                if (start == pos) throw new IllegalArgumentException("a name is missing at \"" + src.substring(start) + "\"");
                String name = src.substring(start, pos);
                if (src.startsWith("()", pos)) { name += "()"; pos += 2; }
                parts.add(name);
                if (!src.startsWith(".", pos)) break;
                pos++;
            }
            String first = parts.get(0);
            // Literals are recognized only as a single name, so "true.x" is looked up as a
            // variable named true.
            if (parts.size() == 1 && (first.equals("true") || first.equals("false") || first.equals("null"))) return "(Object) " + first;
            if (parts.size() == 2 && first.equals("View") && Set.of("VISIBLE", "GONE", "INVISIBLE").contains(parts.get(1)))
                return "(Object) android.view.View." + parts.get(1);
            // Every other chain must start with a variable from tools:variables or the Binding's
            // setters.
            if (!varFields.containsKey(first)) throw new IllegalArgumentException("no variable " + first + " (tools:variables)");
            return path(first, parts.subList(1, parts.size()));
        }

        /** a.b.c: nested null checks, the last value in an Object local. */
        String path(String var, List<String> members) {
            // E.g. "item.user.name" with item -> mItem emits: Object p1 = null; if ((Object)
            // this.mItem != null) { var q2 = this.mItem.getUser(); if ((Object) q2 != null) { p1 =
            // q2.getName(); } }, and returns p1.
            String result = "p" + (++temp);
            String recv = "this." + varFields.get(var);
            String type = varTypes.get(var);
            // A bare variable needs no local; its field is used directly, though temp has already
            // advanced.
            if (members.isEmpty()) return "(Object) " + recv;
            code.append("            Object ").append(result).append(" = null;\n");
            StringBuilder close = new StringBuilder();
            String indent = "            ";
            for (int i = 0; i < members.size(); i++) {
                String m = members.get(i);
                String access;
                if (m.endsWith("()")) {
                    access = m;
                    // A call written with () is used as is; its return type is unknown, so later
                    // members fall back to getX().
                    type = null;
                } else {
                    String[] r = gen.member(type, m);
                    if (r == null) {
                        gen.report.add(where + ": no property " + m + " found in " + (type == null ? "the sources" : type) + "; reading get"
                            + Character.toUpperCase(m.charAt(0)) + m.substring(1) + "()");
                        access = "get" + Character.toUpperCase(m.charAt(0)) + m.substring(1) + "()";
                        // With an unknown type every later member also takes the getX() fallback.
                        type = null;
                    } else {
                        access = r[0];
                        type = r[1];
                    }
                }
                // The (Object) cast lets a primitive-typed value be compared with null.
                code.append(indent).append("if ((Object) ").append(recv).append(" != null) {\n");
                // Closing braces are collected in reverse so the nested ifs close innermost first.
                close.insert(0, indent + "}\n");
                indent += "    ";
                String next = "q" + (++temp);
                if (i == members.size() - 1) code.append(indent).append(result).append(" = ").append(recv).append('.').append(access).append(";\n");
                else code.append(indent).append("var ").append(next).append(" = ").append(recv).append('.').append(access).append(";\n");
                recv = next;
            }
            code.append(close);
            return result;
        }
    }

    // ---------------------------------------------------------------- property lookup in the sources

    /** A class in the sources: its file's package and imports, its own members' text, supertypes. */
    record ClassDecl(String fq, boolean kotlin, String pkg, Map<String, String> imports, String members, String header, String outerFq) {}

    /**
     * Built lazily by indexClasses on the first member() call; keys use dots for nested classes.
     */
    Map<String, ClassDecl> classIndex;
    /**
     * Simple name to every fully named class with it; resolveType uses it only when the name is
     * unique.
     */
    Map<String, List<String>> classesBySimple;

    /** {accessor, the property's class (fully named, or null)} of property name in class fq, or null if not found. */
    String[] member(String fq, String name) {
        if (classIndex == null) indexClasses();
        // Follows the superclass chain for at most five classes; a class not in the sources ends
        // the search with null.
        for (int depth = 0; fq != null && depth < 5; depth++) {
            // Generic arguments are dropped and $ becomes . so nested names match the index keys.
            ClassDecl c = classIndex.get(fq.replaceAll("<.*", "").replace('$', '.'));
            if (c == null) return null;
            String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            String n = Pattern.quote(name);
            if (c.kotlin()) {
                // Kotlin properties are found in the header (primary constructor) or among direct
                // members; group 2 is the declared type, if written.
                Matcher m = Pattern.compile("(@JvmField\\s+)?(?:(?:private|protected|public|internal|override|open|lateinit|const)\\s+)*\\b(?:val|var)\\s+" + n
                    + "\\b\\s*(?::\\s*([\\w.]+))?").matcher(c.header() + "\n" + c.members());
                if (m.find()) {
                    // The Kotlin rule for is-properties: "isOpen" reads as isOpen(), while
                    // "island" is not a prefix case and reads as getIsland(); @JvmField properties
                    // are read as fields.
                    boolean isPrefix = name.startsWith("is") && name.length() > 2 && !(name.charAt(2) >= 'a' && name.charAt(2) <= 'z');
                    String access = m.group(1) != null ? name : isPrefix ? name + "()" : "get" + cap + "()";
                    return new String[] {access, m.group(2) == null ? null : resolveType(c, m.group(2))};
                }
            } else {
                // A Java getter or is-getter wins over a field of the same property.
                Matcher g = Pattern.compile("([\\w.]+)(?:<[^()]*>)?\\s+(get" + Pattern.quote(cap) + "|is" + Pattern.quote(cap) + ")\\s*\\(\\s*\\)").matcher(c.members());
                if (g.find()) return new String[] {g.group(2) + "()", resolveType(c, g.group(1))};
                Matcher f = Pattern.compile("([\\w.]+)(?:<[^()]*>)?\\s+" + n + "\\s*[;=]").matcher(c.members());
                if (f.find()) return new String[] {name, resolveType(c, f.group(1))};
            }
            // the superclass: Kotlin ": Super(" / Java "extends Super"
            Matcher sup = Pattern.compile(c.kotlin() ? "\\)?\\s*:\\s*([\\w.]+)\\s*(?:<[^>]*>)?\\s*\\(" : "\\bextends\\s+([\\w.]+)").matcher(c.header());
            fq = sup.find() ? resolveType(c, sup.group(1)) : null;
        }
        return null;
    }

    /**
     * Fallbacks for JDK and Kotlin names that no class in the sources declares, e.g. Kotlin Int
     * gives java.lang.Integer.
     */
    static final Map<String, String> BUILTIN = Map.ofEntries(Map.entry("String", "java.lang.String"), Map.entry("Int", "java.lang.Integer"),
        Map.entry("Integer", "java.lang.Integer"), Map.entry("Long", "java.lang.Long"), Map.entry("Boolean", "java.lang.Boolean"),
        Map.entry("Double", "java.lang.Double"), Map.entry("Float", "java.lang.Float"), Map.entry("Any", "java.lang.Object"),
        Map.entry("Object", "java.lang.Object"), Map.entry("List", "java.util.List"), Map.entry("MutableList", "java.util.List"),
        Map.entry("ArrayList", "java.util.ArrayList"));

    /** A type named in class c's file, fully named where the sources declare it. */
    String resolveType(ClassDecl c, String t) {
        // Nullability marks and generic arguments are cut first, e.g. "List<Item>?" gives "List".
        t = t.replaceAll("[?<].*", "").trim();
        if (classIndex.containsKey(t)) return t;
        String first = t.contains(".") ? t.substring(0, t.indexOf('.')) : t, rest = t.substring(first.length());
        // nested in this class or an outer one, imported, in the package
        for (String o = c.fq(); o != null; o = classIndex.containsKey(o) ? classIndex.get(o).outerFq() : null) {
            if (classIndex.containsKey(o + "." + t)) return o + "." + t;
        }
        // Imports match on the first segment, so Outer.Inner resolves through an import of Outer.
        if (c.imports().containsKey(first)) return c.imports().get(first) + rest;
        if (classIndex.containsKey(c.pkg() + "." + t)) return c.pkg() + "." + t;
        if (BUILTIN.containsKey(t)) return BUILTIN.get(t);
        List<String> all = classesBySimple.getOrDefault(t, List.of());
        // As a last resort a simple name unique in the sources resolves; an ambiguous or unknown
        // one gives null.
        return all.size() == 1 ? all.get(0) : null;
    }

    static final Pattern CLASS_DECL = Pattern.compile("\\b(?:class|interface|object)\\s+(\\w+)");

    void indexClasses() {
        classIndex = new TreeMap<>();
        classesBySimple = new TreeMap<>();
        try (Stream<Path> s = Files.walk(java)) {
            for (Path p : s.filter(q -> q.toString().endsWith(".kt") || q.toString().endsWith(".java")).toList()) {
                // blank() keeps offsets but hides strings and comments, so braces and the word
                // class inside them are not counted.
                String text = blank(Files.readString(p, StandardCharsets.UTF_8));
                boolean kotlin = p.toString().endsWith(".kt");
                Matcher pk = Pattern.compile("(?m)^\\s*package\\s+([\\w.]+)").matcher(text);
                String pkg = pk.find() ? pk.group(1) : "";
                Map<String, String> imports = new TreeMap<>();
                // Kotlin import aliases map the alias to the full name; otherwise the last segment
                // is the key.
                Matcher im = Pattern.compile("(?m)^\\s*import\\s+([\\w.]+?)(?:\\s+as\\s+(\\w+))?\\s*;?\\s*$").matcher(text);
                while (im.find()) imports.put(im.group(2) != null ? im.group(2) : im.group(1).substring(im.group(1).lastIndexOf('.') + 1), im.group(1));
                // a class's body: the braces after its header; nested classes are those whose header lies in a body
                List<int[]> bodies = new ArrayList<>();
                List<String> names = new ArrayList<>();
                Matcher m = CLASS_DECL.matcher(text);
                while (m.find()) {
                    int i = m.end(), parens = 0, open = -1;
                    // A header ends at the first { outside parentheses; a ; or, in Kotlin, a line
                    // break that does not continue the header marks a class without a body.
                    for (; i < text.length(); i++) {
                        char ch = text.charAt(i);
                        if (ch == '(') parens++;
                        else if (ch == ')') parens--;
                        else if (parens == 0 && ch == '{') { open = i; break; }
                        else if (parens == 0 && (ch == ';' || kotlin && ch == '\n' && nextIsDecl(text, i))) break;
                    }
                    // A class without a body gets an empty range at the header's end.
                    int close = open < 0 ? i : matchBrace(text, open);
                    String outer = null;
                    // The innermost earlier body that contains this header is its outer class,
                    // searched from the most recent.
                    for (int k = bodies.size() - 1; k >= 0; k--) {
                        if (bodies.get(k)[0] < m.start() && m.start() < bodies.get(k)[1]) { outer = names.get(k); break; }
                    }
                    String fq = outer != null ? outer + "." + m.group(1) : pkg.isEmpty() ? m.group(1) : pkg + "." + m.group(1);
                    bodies.add(new int[] {open < 0 ? i : open, close});
                    names.add(fq);
                    String members = open < 0 ? "" : directMembers(text, open, close);
                    // The first declaration of a fully named class wins; the header is the text
                    // between the name and its body.
                    classIndex.putIfAbsent(fq, new ClassDecl(fq, kotlin, pkg, imports, members, text.substring(m.end(), open < 0 ? i : open), outer));
                    classesBySimple.computeIfAbsent(m.group(1), k -> new ArrayList<>()).add(fq);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static boolean nextIsDecl(String text, int i) {
        // A Kotlin header continues onto the next line when that line starts with {, :, , ( or );
        // only the next 200 characters are looked at.
        String rest = text.substring(i + 1, Math.min(text.length(), i + 200)).stripLeading();
        return !rest.startsWith("{") && !rest.startsWith(":") && !rest.startsWith(",") && !rest.startsWith("(") && !rest.startsWith(")");
    }

    static int matchBrace(String text, int open) {
        // Counts braces only, which works because blank() has already hidden those in strings and
        // comments; an unmatched brace gives the text length.
        int depth = 0;
        for (int i = open; i < text.length(); i++) {
            if (text.charAt(i) == '{') depth++;
            else if (text.charAt(i) == '}' && --depth == 0) return i;
        }
        return text.length();
    }

    /** The text of a body at its own level (nested blocks blanked). */
    static String directMembers(String text, int open, int close) {
        StringBuilder b = new StringBuilder();
        int depth = 0;
        // Both braces of a nested block and everything between them become spaces, newlines kept,
        // so method bodies and nested classes cannot match member patterns.
        for (int i = open + 1; i < close; i++) {
            char c = text.charAt(i);
            if (c == '{') depth++;
            if (depth == 0) b.append(c);
            else b.append(c == '\n' ? '\n' : ' ');
            if (c == '}') depth--;
        }
        return b.toString();
    }

    /** Comments and string/char literals blanked, so braces and names in them don't count. */
    static String blank(String t) {
        // The output has the same length and line breaks as the input, so offsets found in it
        // point into the original text.
        StringBuilder b = new StringBuilder(t.length());
        int i = 0, n = t.length();
        while (i < n) {
            char c = t.charAt(i);
            if (c == '/' && i + 1 < n && t.charAt(i + 1) == '/') {
                while (i < n && t.charAt(i) != '\n') { b.append(' '); i++; }
            } else if (c == '/' && i + 1 < n && t.charAt(i + 1) == '*') {
                int end = t.indexOf("*/", i + 2);
                end = end < 0 ? n : end + 2;
                for (; i < end; i++) b.append(t.charAt(i) == '\n' ? '\n' : ' ');
            } else if (c == '"' && t.startsWith("\"\"\"", i)) {
                int end = t.indexOf("\"\"\"", i + 3);
                end = end < 0 ? n : end + 3;
                for (; i < end; i++) b.append(t.charAt(i) == '\n' ? '\n' : ' ');
            } else if (c == '"' || c == '\'') {
                b.append(' ');
                i++;
                while (i < n && t.charAt(i) != c && t.charAt(i) != '\n') {
                    // A backslash blanks the following character too, so an escaped quote does not
                    // end the literal; a line break ends an unclosed literal.
                    if (t.charAt(i) == '\\' && i + 1 < n) { b.append(' '); i++; }
                    b.append(' ');
                    i++;
                }
                if (i < n) { b.append(t.charAt(i) == '\n' ? '\n' : ' '); i++; }
            } else {
                b.append(c);
                i++;
            }
        }
        return b.toString();
    }

    void write(String pkg, String cls, String text) throws IOException {
        // Each class goes to OUT_DIR/<package path>/<Class>.java, overwriting an earlier file.
        Path dir = out.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve(cls + ".java"), text, StandardCharsets.UTF_8);
    }
}
