/*
 * Copies every entry of the IN.jar zip (args[0]) to OUT.jar (args[1]) in stream order, except the
 * .kotlin_module files under META-INF. Class files go through an ASM reader-visitor-writer chain
 * that skips method code, stack map frames and debug attributes, and they are written with class
 * version 52. Every other entry keeps its original bytes.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.RecordComponentVisitor;

/**
 * Copies android-all for kotlinc 1.2, which reads neither its Kotlin 1.9 module metadata nor its
 * newer class files: keeps each class's API only (no code, no nest or record attributes, class
 * version 52). Usage: java -cp asm.jar build/ApiJar.java IN.jar OUT.jar
 */
public class ApiJar {
    public static void main(String[] args) throws Exception {
        // Closing the output stream at the end of the try block writes the zip's central
        // directory, so OUT.jar is only a complete jar once the loop has finished.
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(args[0])));
             ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(args[1])))) {
            // Level 1 is the fastest deflate setting, which gives larger output in less time.
            out.setLevel(1);
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                String name = entry.getName();
                // Only .kotlin_module files under META-INF are dropped; the manifest and other
                // META-INF files are copied as usual.
                if (name.startsWith("META-INF/") && name.endsWith(".kotlin_module")) {
                    continue;
                }
                byte[] data = in.readAllBytes();
                if (name.endsWith(".class")) {
                    // Flag 0 turns off computing max stack and frames, which is not needed here
                    // because SKIP_CODE leaves the methods without bodies.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                        @Override
                        public void visit(int version, int access, String className, String signature,
                                          String superName, String[] interfaces) {
                            // Only the version changes; the access flags, name, signature,
                            // superclass and interfaces pass through as read.
                            super.visit(Opcodes.V1_8, access, className, signature, superName, interfaces);
                        }

                        // Not calling super keeps the writer from seeing these values, so the
                        // NestHost, NestMembers and PermittedSubclasses attributes are left out.
                        @Override
                        public void visitNestHost(String nestHost) {
                        }

                        @Override
                        public void visitNestMember(String nestMember) {
                        }

                        @Override
                        public void visitPermittedSubclass(String permittedSubclass) {
                        }

                        @Override
                        public RecordComponentVisitor visitRecordComponent(String componentName, String descriptor,
                                                                           String signature) {
                            // Returning null without calling super means the writer gets no record
                            // components.
                            return null;
                        }
                    }, ClassReader.SKIP_CODE | ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
                    data = writer.toByteArray();
                }
                // The new entry carries only the name, so the other fields of the source entry are
                // not copied.
                out.putNextEntry(new ZipEntry(name));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
