import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Does for this Maven build what ARouter's Gradle plugin (arouter-register) does for an APK: puts
 * into LogisticsCenter.loadRouterMap() a register("...") call for each route table class that kapt
 * made (com.alibaba.android.arouter.routes.ARouter$$Root$$*, $$Providers$$*, $$Interceptors$$*), so
 * that ARouter.init loads them without scanning dex files, which a JVM run has none of.
 * It reads the library's own LogisticsCenter (from the unpacked AAR classes), so it may run again.
 * usage: java -cp asm.jar ARouterRegister.java <classes dir> <unpacked AAR classes dir>
 */
public class ARouterRegister {
    private static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";

    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args[0]);
        Path routes = classes.resolve("com/alibaba/android/arouter/routes");
        Path center = classes.resolve(CENTER + ".class");
        Path pristine = Path.of(args[1]).resolve(CENTER + ".class");
        if (!Files.isDirectory(routes) || !Files.exists(center)) {
            System.out.println("ARouterRegister: no route tables or no LogisticsCenter, nothing to do");
            return;
        }
        List<String> tables;
        try (Stream<Path> s = Files.list(routes)) {
            tables = s.map(p -> p.getFileName().toString())
                    .filter(n -> n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class"))
                    .map(n -> "com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6))
                    .sorted().toList();
        }
        ClassReader reader = new ClassReader(Files.readAllBytes(pristine));
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, exceptions);
                if (!name.equals("loadRouterMap") || !desc.equals("()V")) return mv;
                return new MethodVisitor(Opcodes.ASM8, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String table : tables) {
                                super.visitLdcInsn(table);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        // a new file: target/classes shares the AAR's class files by hard links
        Files.delete(center);
        Files.write(center, writer.toByteArray());
        System.out.println("ARouterRegister: " + tables.size() + " route tables registered in LogisticsCenter");
    }
}
