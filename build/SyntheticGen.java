import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Writes Kotlin sources that give the kotlinx.android.synthetic API from res/layout XML files:
 * for each layout L and each view id X in it,
 *   package kotlinx.android.synthetic.main.L       : Activity.X, Dialog.X, (Fragment.X)
 *   package kotlinx.android.synthetic.main.L.view  : View.X
 * Run with the JDK's single-file launcher:
 *   java SyntheticGen.java OUT_DIR [--fragment] RES_DIR=R_PACKAGE...
 * RES_DIR is a res folder (layout* folders under it are read); R_PACKAGE holds its R class.
 */
public class SyntheticGen {
    private static final Set<String> ANDROID_VIEW = Set.of("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView");
    private static final Set<String> NO_VIEW = Set.of("merge", "fragment", "requestFocus", "tag", "include", "data", "layout");

    /** The lookups behind the accessors, in Java with no nullability annotations so that Kotlin sees each
     *  result as a platform type, as the old synthetic accessors did. */
    private static final String SYNTHETIC_VIEWS = """
        package kotlinx.android.synthetic.support;

        import android.app.Activity;
        import android.app.Dialog;
        import android.view.View;

        public final class SyntheticViews {
            private SyntheticViews() {}

            @SuppressWarnings("unchecked")
            public static <T extends View> T find(Activity owner, int id) { return (T) owner.findViewById(id); }

            @SuppressWarnings("unchecked")
            public static <T extends View> T find(Dialog owner, int id) { return (T) owner.findViewById(id); }

            @SuppressWarnings("unchecked")
            public static <T extends View> T find(View owner, int id) { return owner == null ? null : (T) owner.findViewById(id); }
        }
        """;

    record Layout(String name, String rPackage, List<Path> files) {}

    public static void main(String[] args) throws Exception {
        Path out = Path.of(args[0]);
        if (Files.exists(out)) {
            try (Stream<Path> old = Files.walk(out)) {
                for (Path p : old.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) Files.delete(p);
            }
        }
        write(out.resolve("kotlinx/android/synthetic/support/SyntheticViews.java"), SYNTHETIC_VIEWS);
        boolean fragment = false;
        Map<String, Layout> layouts = new TreeMap<>();
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("--fragment")) { fragment = true; continue; }
            String[] parts = args[i].split("=", 2);
            Path res = Path.of(parts[0]);
            String rPackage = parts[1];
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path dir : dirs.filter(d -> d.getFileName().toString().matches("layout(-.*)?")).sorted().toList()) {
                    try (Stream<Path> files = Files.list(dir)) {
                        for (Path f : files.filter(f -> f.toString().endsWith(".xml")).sorted().toList()) {
                            String name = f.getFileName().toString().replaceFirst("\\.xml$", "");
                            layouts.computeIfAbsent(name, n -> new Layout(n, rPackage, new ArrayList<>())).files().add(f);
                        }
                    }
                }
            }
        }
        SAXParser parser = SAXParserFactory.newDefaultInstance().newSAXParser();
        Map<String, String> rootTypes = new TreeMap<>();
        Map<String, Map<String, String>> idsByLayout = new TreeMap<>();
        for (Layout l : layouts.values()) {
            Map<String, String> ids = new LinkedHashMap<>();
            for (Path f : l.files()) {
                parser.reset();
                parser.parse(f.toFile(), new DefaultHandler() {
                    boolean root = true;
                    @Override public void startElement(String uri, String local, String qName, Attributes a) {
                        String tag = qName;
                        String type = typeOf(tag, a.getValue("class"));
                        if (root) { rootTypes.putIfAbsent(l.name(), tag.equals("merge") ? null : type); root = false; }
                        String id = a.getValue("android:id");
                        if (id == null || !(id.startsWith("@+id/") || id.startsWith("@id/"))) return;
                        String name = id.substring(id.indexOf('/') + 1);
                        if (tag.equals("include")) {
                            String inc = a.getValue("layout");
                            type = "include:" + (inc == null ? "" : inc.substring(inc.indexOf('/') + 1));
                        } else if (NO_VIEW.contains(tag)) {
                            return;
                        }
                        String prev = ids.putIfAbsent(name, type);
                        if (prev != null && !prev.equals(type)) ids.put(name, "android.view.View");
                    }
                });
            }
            idsByLayout.put(l.name(), ids);
        }
        int count = 0;
        for (Layout l : layouts.values()) {
            Map<String, String> ids = idsByLayout.get(l.name());
            ids.replaceAll((id, t) -> {
                if (!t.startsWith("include:")) return t;
                String r = rootTypes.get(t.substring(8));
                return r == null ? "android.view.View" : r;
            });
            String pkg = "kotlinx.android.synthetic.main." + l.name();
            String r = l.rPackage() + ".R.id";
            StringBuilder main = header(pkg);
            StringBuilder view = header(pkg + ".view");
            for (Map.Entry<String, String> e : ids.entrySet()) {
                String id = e.getKey(), t = e.getValue(), q = "`" + id + "`";
                String call = "kotlinx.android.synthetic.support.SyntheticViews.find<" + t + ">";
                main.append("inline val android.app.Activity.").append(q).append(" get() = ").append(call).append("(this, ").append(r).append('.').append(id).append(")\n");
                main.append("inline val android.app.Dialog.").append(q).append(" get() = ").append(call).append("(this, ").append(r).append('.').append(id).append(")\n");
                if (fragment) {
                    main.append("inline val androidx.fragment.app.Fragment.").append(q).append(" get() = ").append(call).append("(view, ").append(r).append('.').append(id).append(")\n");
                }
                view.append("inline val android.view.View.").append(q).append(" get() = ").append(call).append("(this, ").append(r).append('.').append(id).append(")\n");
            }
            write(out.resolve(pkg.replace('.', '/')).resolve("SyntheticAccessors.kt"), main);
            write(out.resolve((pkg + ".view").replace('.', '/')).resolve("SyntheticAccessors.kt"), view);
            count++;
        }
        System.out.println("SyntheticGen: " + count + " layouts -> " + out);
    }

    static String typeOf(String tag, String classAttr) {
        if (tag.equals("view") && classAttr != null) return classAttr;
        if (tag.contains(".")) return tag;
        if (ANDROID_VIEW.contains(tag)) return "android.view." + tag;
        if (tag.equals("WebView")) return "android.webkit.WebView";
        return "android.widget." + tag;
    }

    static StringBuilder header(String pkg) {
        return new StringBuilder("// Generated by SyntheticGen from res/layout; do not edit.\n")
            .append("@file:Suppress(\"unused\", \"RedundantVisibilityModifier\")\n")
            .append("package ").append(pkg).append("\n\n");
    }

    static void write(Path file, CharSequence text) {
        try {
            Files.createDirectories(file.getParent());
            byte[] bytes = text.toString().getBytes(StandardCharsets.UTF_8);
            if (Files.exists(file) && java.util.Arrays.equals(Files.readAllBytes(file), bytes)) return;
            Files.write(file, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
