import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Makes the source set the compilers see: OUT mirrors src/main/java and each stubs/<library> folder
 * (but stubs/api-server, a test source) with a symbolic link per .kt/.java file, leaving out the files that build/excluded.txt lists
 * (one path a line, then a tab and the reason) unless the mode is "all".
 * In "excluded" mode it also prunes the generated synthetic accessors and binding classes (the
 * folders given after the mode) to those the chosen sources use, directly or through each other,
 * since the others may name views of classes that are not in the build yet.
 * usage: java Sources.java OUT excluded|all [generated synthetic dir] [generated binding dir]
 */
public class Sources {
    private static String read(Path p) {
        try {
            // bytes that are not UTF-8 read as U+FFFD, so the names a file so encoded uses still count
            return new String(Files.readAllBytes(p), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Keeps the generated sources that the chosen sources reach; deletes the rest. */
    static void prune(Path sources, Path synthetic, Path binding) throws IOException {
        StringBuilder used = new StringBuilder();
        try (Stream<Path> s = Files.walk(sources)) {
            // the empty package files under kotlinx/android/synthetic name every layout: they don't count
            for (Path f : s.filter(Files::isRegularFile).filter(f -> !f.toString().contains("/kotlinx/android/synthetic/")).toList())
                used.append(read(f)).append('\n');
        }
        Path main = synthetic.resolve("kotlinx/android/synthetic/main");
        if (Files.isDirectory(main)) {
            try (Stream<Path> s = Files.list(main)) {
                for (Path layout : s.toList()) {
                    String name = layout.getFileName().toString();
                    if (used.indexOf("synthetic.main." + name + ".") < 0 && used.indexOf("synthetic.main." + name + "\n") < 0) deleteTree(layout);
                }
            }
        }
        if (!Files.isDirectory(binding)) return;
        java.util.Map<String, Path> classes = new java.util.HashMap<>();
        try (Stream<Path> s = Files.walk(binding)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".java")).toList())
                classes.put(f.getFileName().toString().replace(".java", ""), f);
        }
        Set<String> keep = new HashSet<>();
        java.util.Deque<String> todo = new java.util.ArrayDeque<>();
        String text = used.toString();
        for (String c : classes.keySet()) {
            if (java.util.regex.Pattern.compile("\\b" + c + "\\b").matcher(text).find()) { keep.add(c); todo.add(c); }
        }
        while (!todo.isEmpty()) {
            String c = todo.poll();
            String body = read(classes.get(c));
            for (String other : classes.keySet()) {
                boolean impl = other.equals(c + "Impl");
                if (!keep.contains(other) && (impl || java.util.regex.Pattern.compile("\\b" + other + "\\b").matcher(body).find())) {
                    keep.add(other);
                    todo.add(other);
                }
            }
        }
        for (java.util.Map.Entry<String, Path> e : classes.entrySet()) if (!keep.contains(e.getKey())) Files.delete(e.getValue());
    }

    private static void deleteTree(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) Files.delete(p);
        }
    }

    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[0]).toAbsolutePath();
        boolean all = args.length > 1 && args[1].equals("all");
        Set<String> excluded = new HashSet<>();
        Path list = Path.of("build/excluded.txt");
        if (!all && Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                String path = line.split("\t", 2)[0].trim();
                if (!path.isEmpty() && !path.startsWith("#")) excluded.add(path);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) Files.delete(p);
            }
        }
        int n = 0;
        List<Path> roots = new java.util.ArrayList<>(List.of(Path.of("src/main/java")));
        if (Files.isDirectory(Path.of("stubs"))) {
            // stubs/api-server is the API server's stand-in: a test source, not part of the app
            try (Stream<Path> s = Files.list(Path.of("stubs"))) {
                roots.addAll(s.filter(Files::isDirectory).filter(d -> !d.endsWith("api-server")).sorted().toList());
            }
        }
        for (Path root : roots) {
            try (Stream<Path> s = Files.walk(root)) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    String name = f.toString();
                    if (!(name.endsWith(".kt") || name.endsWith(".java")) || excluded.contains(name)) continue;
                    Path link = out.resolve(root.relativize(f));
                    Files.createDirectories(link.getParent());
                    Files.createSymbolicLink(link, f.toAbsolutePath());
                    n++;
                }
            }
        }
        if (!all && args.length > 3) prune(out, Path.of(args[2]), Path.of(args[3]));
        System.out.println("Sources: " + n + " files in " + out + (all ? " (all)" : " (" + excluded.size() + " left out by build/excluded.txt)"));
    }
}
