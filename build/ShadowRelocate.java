// Build step: copies the classes of served jars into the class output under another package
// (the SDK names dagger and gson as com.bamtech.shadow.dagger / com.bamtech.shadow.gson).
// JDK only: rewrites the class names in each class file's constant pool.
// Usage: java ShadowRelocate.java <outDir> <jar>=<fromPackagePath>=<toPackagePath> ...
//   e.g. .../gson-2.11.0.jar=com/google/gson/=com/bamtech/shadow/gson/
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Copies the .class entries of each jar under a source package path into the output directory
 * under another package path, renaming every reference inside the class. main parses one jar spec
 * per argument and calls relocateJar. relocateJar picks the entries, and relocateClass rewrites
 * only the constant pool, passing each string through relocate. Everything after the pool is
 * copied byte for byte.
 */
public class ShadowRelocate {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            // Each spec splits on "=" into jar path, source path and target path; package paths
            // use "/" and end in "/".
            String[] spec = args[i].split("=");
            relocateJar(Paths.get(spec[0]), spec[1], spec[2], out);
        }
    }

    static void relocateJar(Path jar, String from, String to, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                String name = e.getName();
                // Entries outside the source path, and non-class entries such as resources, are
                // not copied.
                if (e.isDirectory() || !name.startsWith(from) || !name.endsWith(".class")) continue;
                byte[] bytes = zin.readAllBytes();
                Path target = out.resolve(to + name.substring(from.length()));
                Files.createDirectories(target.getParent());
                Files.write(target, relocateClass(bytes, from, to));
            }
        }
    }

    /**
     * Example with source "a/b/" and target "x/y/": "a/b/C" becomes "x/y/C", "a.b.C" becomes
     * "x.y.C", and a descriptor "(La/b/C;)V" becomes "(Lx/y/C;)V".
     */
    static String relocate(String s, String from, String to) {
        String fromDots = from.replace('/', '.');
        String toDots = to.replace('/', '.');
        if (s.startsWith(from)) s = to + s.substring(from.length());
        else if (s.startsWith(fromDots)) s = toDots + s.substring(fromDots.length());
        s = s.replace("L" + from, "L" + to);
        return s;
    }

    static byte[] relocateClass(byte[] bytes, String from, String to) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 1024);
        DataOutputStream o = new DataOutputStream(buf);
        o.writeInt(in.readInt());        // magic
        o.writeInt(in.readInt());        // minor, major
        // The pool count is one more than its number of entries, so indices run from 1 to count-1.
        int count = in.readUnsignedShort();
        o.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            o.writeByte(tag);
            switch (tag) {
                // Tag 1 is a Utf8 entry; readUTF and writeUTF use the same length-prefixed
                // modified UTF-8 as the class file, so a longer name fits.
                case 1: o.writeUTF(relocate(in.readUTF(), from, to)); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    o.writeInt(in.readInt()); break;
                // Long and Double entries take two pool slots, so the index skips one.
                case 5: case 6: o.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: o.writeShort(in.readUnsignedShort()); break;
                case 15: o.writeByte(in.readUnsignedByte()); o.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Fields, methods and attributes point at pool entries by index; the pool keeps its size
        // and order, so the remaining bytes stay valid unchanged.
        in.transferTo(o);
        o.flush();
        return buf.toByteArray();
    }
}
