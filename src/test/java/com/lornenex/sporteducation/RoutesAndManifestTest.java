/*
 * Checks ARouter's registered routes against the @Route annotations in the source tree and against
 * the manifest. It also checks that each public concrete activity and service class in
 * target/classes under the listed package prefixes is declared in the manifest. The first test
 * merges routes ARouter has already loaded with every group in its index, then compares those
 * paths with the ones a regular expression finds in src/main/java. It then looks up activities
 * through the PackageManager and navigates to providers and fragments. Both tests read paths
 * relative to the working directory.
 */
package com.lornenex.sporteducation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.run.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** ARouter's tables, as the Application registers them, and the manifest against the screens and services the build holds (receivers are registered in code). */
@RunWith(RobolectricTestRunner.class)
public class RoutesAndManifestTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyRoutePathResolvesToItsDeclaredScreenOrService() throws Exception {
        Map<String, RouteMeta> routes = new HashMap<>();
        // Warehouse's static maps are read by reflection because they are not public.
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        // groups that earlier navigation loaded have left groupsIndex for Warehouse.routes
        java.lang.reflect.Field loaded = warehouse.getDeclaredField("routes");
        loaded.setAccessible(true);
        routes.putAll((Map<String, RouteMeta>) loaded.get(null));
        // Dropping these keeps the comparison below to paths that carry an annotation in the app's
        // source.
        routes.keySet().removeIf(path -> path.startsWith("/arouter/"));  // ARouter's own services
        java.lang.reflect.Field groups = warehouse.getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        // Each groupsIndex value is an IRouteGroup class, and a fresh instance writes its routes
        // into the same map, so a path that is both loaded and indexed appears only once.
        for (Object group : ((Map<?, ?>) groups.get(null)).values()) {
            ((IRouteGroup) ((Class<?>) group).getConstructor().newInstance()).loadInto(routes);
        }
        TreeSet<String> annotated = new TreeSet<>();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The pattern only matches when path is the first attribute inside @Route(...).
                Matcher m = Pattern.compile("@Route\\(\\s*path\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(f), "UTF-8"));
                while (m.find()) annotated.add(m.group(1));
            }
        }
        // TreeSets compare as sets, so order is ignored and a path annotated twice counts once; a
        // failure prints both sorted sets.
        assertEquals(annotated, new TreeSet<>(routes.keySet()));
        PackageManager pm = AppDriver.app().getPackageManager();
        for (Map.Entry<String, RouteMeta> route : routes.entrySet()) {
            RouteMeta meta = route.getValue();
            if (meta.getType() == RouteType.ACTIVITY) {
                // getActivityInfo throws NameNotFoundException for an undeclared activity, which
                // fails the test.
                pm.getActivityInfo(new ComponentName(AppDriver.app(), meta.getDestination()), 0);
            } else {
                assertTrue(route.getKey(), meta.getType() == RouteType.PROVIDER || meta.getType() == RouteType.FRAGMENT);
                // Providers and fragments have no manifest entry, so each is checked by navigating
                // to it, which must return a non-null object.
                assertTrue(route.getKey(), ARouter.getInstance().build(route.getKey()).navigation(AppDriver.app()) != null);
            }
        }
    }

    @Test
    public void everyActivityAndServiceOfTheBuildIsInTheManifest() throws IOException {
        PackageManager pm = AppDriver.app().getPackageManager();
        List<String> undeclared = new ArrayList<>();
        Path classes = Paths.get("target/classes");
        try (Stream<Path> files = Files.walk(classes)) {
            // Files whose name holds '$' (nested and anonymous classes) are skipped.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().contains("$"))::iterator) {
                // Turns target/classes/a/b/C.class into a.b.C, which relies on '/' as the path
                // separator.
                String name = classes.relativize(f).toString().replace('/', '.').replaceAll("\\.class$", "");
                if (!name.startsWith("com.lornenex") && !name.startsWith("com.alranex") && !name.startsWith("com.ixvalor")
                        && !name.startsWith("com.jalrinix") && !name.startsWith("src.") && !name.startsWith("com.zj.")) continue;
                Class<?> cls;
                try {
                    // Passing false loads the class without running its static initialisers, and
                    // classes that fail to load are skipped.
                    cls = Class.forName(name, false, getClass().getClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    continue;
                }
                // Abstract and non-public classes are skipped, so only concrete public components
                // must be declared.
                if (Modifier.isAbstract(cls.getModifiers()) || !Modifier.isPublic(cls.getModifiers())) continue;
                ComponentName c = new ComponentName(AppDriver.app(), name);
                try {
                    if (Activity.class.isAssignableFrom(cls)) pm.getActivityInfo(c, 0);
                    else if (Service.class.isAssignableFrom(cls)) pm.getServiceInfo(c, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    undeclared.add(name);
                }
            }
        }
        // Comparing with an empty list makes a failure print every undeclared class.
        assertEquals(List.of(), undeclared);
    }
}
