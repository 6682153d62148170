#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Opens the AARs that Maven resolved (target/aars-*.txt): target/classes (test-only ones:
   target/test-classes) is emptied and filled with their classes, so both class paths hold them and
   nothing of an earlier compile is left in it.
2. Links src/main/AndroidManifest.xml and src/main/res with each library's res/ through Debian's aapt
   against framework-res.apk (API 29); the libraries' res are first rewritten into what aapt v1 reads.
   It writes the app's R, an R for each library package whose R a compiled class reads (from that
   AAR's R.txt, with the app's ids), an R for the other packages whose R the code reads, the resource
   apk, and Robolectric's test_config.properties.
3. Copies src/main/java and stubs/ into target/included/java, leaving out what build/left-out.txt names.
aapt runs again only when the manifest, res/ or the AAR set change.
"""
import fnmatch, glob, hashlib, os, re, shutil, subprocess, sys, zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(TOP, "target")
APP = "com.qeeyou.apps.android.onlinetreasure"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# Packages whose R the code reads but that no AAR here defines: they get the app's own resources.
OTHER_R = ["com.jy.acc.sdk", "com.qy.log.recorder", "com.android.puy.puymvpjava", "com.lihang",
           "androidx.media3.cast", "androidx.camera.view", "com.sobot.chat", "com.puy.updateapp",
           "com.lxj.xpopup", "com.qiyou.adlib", "com.mobile.auth", "com.kennyc.multistateview",
           "com.luck.picture.lib", "com.shuyu.gsyvideoplayer", "com.umeng.socialize.core", "coil.base"]


def read_list(name):
    p = os.path.join(T, name)
    if not os.path.exists(p):
        return []
    return [x for x in open(p).read().strip().split(os.pathsep) if x]


def digest(paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isdir(p):
            for d, _, fs in sorted(os.walk(p)):
                for f in sorted(fs):
                    q = os.path.join(d, f)
                    h.update(q.encode())
                    h.update(open(q, "rb").read())
        elif os.path.exists(p):
            h.update(p.encode())
            h.update(open(p, "rb").read())
    return h.hexdigest()


def aar_name(path):
    return os.path.basename(path)[:-4]


def open_aars(aars, dest_classes):
    """Unpacks each AAR once (target/aar, target/aar-classes), then fills dest_classes afresh with
    hard links to their classes, so no class of an earlier compile stays behind."""
    shutil.rmtree(dest_classes, ignore_errors=True)
    os.makedirs(dest_classes)
    for a in aars:
        out = os.path.join(T, "aar", aar_name(a))
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(a).extractall(out)
            open(os.path.join(out, ".done"), "w").close()
        cls = os.path.join(T, "aar-classes", aar_name(a))
        if not os.path.exists(os.path.join(cls, ".done")):
            shutil.rmtree(cls, ignore_errors=True)
            os.makedirs(cls)
            for j in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        for n in z.namelist():
                            if (n.endswith(".class") and not n.startswith("META-INF/")) or \
                                    n.endswith(".kotlin_module"):
                                z.extract(n, cls)
            open(os.path.join(cls, ".done"), "w").close()
        for d, _, fs in os.walk(cls):
            rel = os.path.relpath(d, cls)
            for f in fs:
                if f == ".done":
                    continue
                target = os.path.join(dest_classes, rel, f)
                if not os.path.exists(target):
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    os.link(os.path.join(d, f), target)


# ---- library res rewritten for aapt v1 ----
MACRO = re.compile(r"@macro/([\w.]+)")


def rewrite_res(src, dst):
    macros = {}
    for f in glob.glob(os.path.join(src, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    shutil.rmtree(dst, ignore_errors=True)
    for d in sorted(os.listdir(src)):
        sd = os.path.join(src, d)
        if not os.path.isdir(sd) or "b+" in d:
            continue
        dd = os.path.join(dst, d)
        os.makedirs(dd, exist_ok=True)
        for f in sorted(os.listdir(sd)):
            sf, df = os.path.join(sd, f), os.path.join(dd, f)
            if not f.endswith(".xml"):
                shutil.copy(sf, df)
                continue
            text = open(sf, encoding="utf-8").read()
            text = MACRO.sub(lambda m: macros.get(m.group(1), m.group(0)), text)
            if d.startswith("values"):
                text = re.sub(r"<macro [^>]*>[^<]*</macro>", "", text)
                text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
                text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                              r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
                text = re.sub(r'<attr\s[^>]*name="android:[^>]*>',
                              lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
                text = dedupe_styleable_attrs(text)
            else:
                text = text.replace('"@id/', '"@+id/')
                if "aapt:attr" in text:
                    text = extract_aapt_attrs(text, f[:-4], dst, d)
            open(df, "w", encoding="utf-8").write(text)


def dedupe_styleable_attrs(text):
    def one(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen and line.strip().endswith("/>"):
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r"<declare-styleable.*?</declare-styleable>", one, text, flags=re.S)


def extract_aapt_attrs(text, base, dst, folder):
    """Moves each <aapt:attr name="android:x"> inline resource out to a file of its own."""
    n = [0]
    pat = re.compile(r'<aapt:attr\s+name="([^"]+)"\s*>(.*?)</aapt:attr>', re.S)
    while True:
        m = pat.search(text)
        if not m:
            break
        n[0] += 1
        name = "%s_aapt_%d" % (base, n[0])
        body = m.group(2).strip()
        root = re.match(r"<(\w[\w.-]*)", body).group(1)
        kind = "anim" if root in ("objectAnimator", "set", "animator", "propertyValuesHolder") else \
            "interpolator" if "Interpolator" in root else "drawable"
        kind = "animator" if root in ("objectAnimator", "animator", "propertyValuesHolder") or (
            root == "set" and "objectAnimator" in body) else kind
        if body.find("xmlns:android") < 0:
            body = re.sub(r"^<(\w[\w.-]*)", r'<\1 xmlns:android="http://schemas.android.com/apk/res/android"'
                          r' xmlns:aapt="http://schemas.android.com/aapt"', body, 1)
        os.makedirs(os.path.join(dst, kind), exist_ok=True)
        open(os.path.join(dst, kind, name + ".xml"), "w", encoding="utf-8").write(
            '<?xml version="1.0" encoding="utf-8"?>\n' + body)
        # the attribute goes on the element that held the aapt:attr
        head = text[:m.start()]
        tag_start = head.rfind("<", 0, head.rstrip().rfind(">") + 1)
        close = head.rfind(">")
        head = head[:close].rstrip("/") + ' %s="@%s/%s">' % (m.group(1), kind, name) + head[close + 1:]
        text = head + text[m.end():]
    return text


def android_stub(libres_dirs):
    """A tiny package `android` declaring the API 30+ framework names the libraries use, with the
    ids android-all's android.R gives them."""
    used = set()
    for d in libres_dirs:
        for f in glob.glob(os.path.join(d, "**", "*.xml"), recursive=True):
            for m in re.finditer(r"@android:(attr|color|dimen|style|string|drawable)/([\w.]+)|\?android:attr/(\w+)|"
                                 r"\?android:(\w+)|\"android:(\w+)\"", open(f, encoding="utf-8").read()):
                if m.group(1):
                    used.add((m.group(1), m.group(2)))
                else:
                    used.add(("attr", m.group(3) or m.group(4) or m.group(5)))
    fw = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    have = set(re.findall(r"spec resource 0x[0-9a-f]+ android:(\w+)/(\w+)", fw))
    jar = [p for p in read_list("jars-main.txt") if "android-all" in p]
    if not jar:
        jar = glob.glob(os.path.expanduser("~/.m2/repository/org/robolectric/android-all/*/*.jar"))
    need = sorted(u for u in used if (u[0], u[1]) not in have)
    ids = {}
    for kind in sorted({k for k, _ in need}):
        out = subprocess.run(["javap", "-constants", "-cp", jar[0], "android.R$" + kind],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r"int (\w+) = (-?\d+);", out):
            ids[(kind, m.group(1))] = int(m.group(2)) & 0xffffffff
    d = os.path.join(T, "android-stub")
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(os.path.join(d, "res", "values"))
    vals, pubs = [], []
    for kind, name in need:
        if (kind, name) not in ids:
            continue
        if kind == "attr":
            vals.append('<attr name="%s" format="float|color|reference|dimension|integer|boolean|string"/>' % name)
        elif kind == "color":
            vals.append('<color name="%s">#ff000000</color>' % name)
        elif kind == "dimen":
            vals.append('<dimen name="%s">0dp</dimen>' % name)
        else:
            continue
        pubs.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[(kind, name)]))
    open(os.path.join(d, "res", "values", "values.xml"), "w").write(
        "<resources>\n%s\n%s\n</resources>\n" % ("\n".join(vals), "\n".join(pubs)))
    open(os.path.join(d, "AndroidManifest.xml"), "w").write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(d, "android.apk")
    subprocess.run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"),
                    "-S", os.path.join(d, "res"), "-F", apk], check=True)
    return apk


def aar_order(aars):
    """Dependents first, by the POM beside each AAR."""
    by_art = {}
    deps = {}
    for a in aars:
        pom = a[:-4] + ".pom"
        art = os.path.basename(os.path.dirname(os.path.dirname(a)))
        by_art[art] = a
        deps[a] = re.findall(r"<artifactId>([^<]+)</artifactId>", open(pom).read())[1:] if os.path.exists(pom) else []
    order, seen = [], set()

    def visit(a):
        if a in seen:
            return
        seen.add(a)
        for d in deps[a]:
            if d in by_art and by_art[d] != a:
                visit(by_art[d])
        order.append(a)
    for a in aars:
        visit(a)
    return list(reversed(order))


def manifest_package(aar):
    m = os.path.join(T, "aar", aar_name(aar), "AndroidManifest.xml")
    if not os.path.exists(m):
        return None
    p = re.search(r'package="([^"]+)"', open(m, encoding="utf-8").read())
    return p.group(1) if p else None


def read_symbols(path):
    sym = {}
    for line in open(path):
        parts = line.split(" ", 3)
        if len(parts) == 4:
            sym[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return sym


def write_r(pkg, entries, app_sym, out_dir):
    by_type = {}
    for typ, name in entries:
        if (typ, name) in app_sym:
            by_type.setdefault(typ, []).append((name, app_sym[(typ, name)]))
    lines = ["package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name, (jt, val) in sorted(set(by_type[typ])):
            if jt == "int[]":
                lines.append("    public static final int[] %s = %s;" % (name, val))
            else:
                lines.append("    public static final int %s = %s;" % (name, val))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(out_dir, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


def referenced_r(classes_dirs):
    """Packages of the R classes that the library classes read (a match may carry a stray byte of the
    class file in front: link() compares the ends)."""
    refs = set()
    pat = re.compile(rb"([A-Za-z0-9_/$]+)/R\$([a-z]+)")
    for d in classes_dirs:
        for root, _, fs in os.walk(d):
            for f in fs:
                if f.endswith(".class"):
                    for m in pat.finditer(open(os.path.join(root, f), "rb").read()):
                        refs.add(m.group(1).decode().replace("/", "."))
    return refs


def code_r_uses():
    """The R names that the sources read from each package's R (a file's one R import)."""
    uses = {}
    for root in ["src/main/java", "stubs"]:
        for d, _, fs in os.walk(os.path.join(TOP, root)):
            for f in fs:
                if not f.endswith((".java", ".kt")):
                    continue
                text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                imports = re.findall(r"^import\s+([\w.]+)\.R\b;?\s*$", text, re.M)
                for pkg, alias in re.findall(r"^import\s+([\w.]+)\.R\s+as\s+(\w+)\s*$", text, re.M):
                    for t, n in re.findall(r"(?<![\w.])%s\.(\w+)\.(\w+)" % alias, text):
                        uses.setdefault(pkg, set()).add((t, n))
                if len(imports) == 1:
                    for t, n in re.findall(r"(?<![\w.])R\.(\w+)\.(\w+)", text):
                        uses.setdefault(imports[0], set()).add((t, n))
                for pkg, t, n in re.findall(r"([a-z][\w.]*?)\.R\.(\w+)\.(\w+)", text):
                    uses.setdefault(pkg, set()).add((t, n))
    return uses


def app_local_symbols():
    res = os.path.join(TOP, "src", "main", "res")
    out = set()
    for d in glob.glob(os.path.join(res, "*")):
        kind = os.path.basename(d).split("-")[0]
        for f in glob.glob(os.path.join(d, "*")):
            text = open(f, encoding="utf-8", errors="replace").read() if f.endswith(".xml") else ""
            if kind == "values":
                for m in re.finditer(r'<(string|color|dimen|style|array|string-array|integer-array|attr|'
                                     r'declare-styleable|bool|integer|item|plurals|drawable)\s[^>]*?name="([^"]+)"', text):
                    t = m.group(1)
                    if t == "item":
                        tm = re.search(r'type="(\w+)"', m.group(0))
                        t = tm.group(1) if tm else None
                    t = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(t, t)
                    if t and not m.group(2).startswith("android:"):
                        out.add((t, m.group(2).replace(".", "_")))
                for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                    for a in re.findall(r'<attr name="([^"]+)"', m.group(2)):
                        out.add(("styleable", m.group(1) + "_" + a.replace(":", "_")))
            else:
                out.add((kind, os.path.basename(f).split(".")[0]))
            for m in re.finditer(r'"@\+id/([\w.]+)"', text):
                out.add(("id", m.group(1)))
    return out


def link(aars_main):
    gen = os.path.join(T, "generated-sources", "r")
    stamp = os.path.join(T, "res.stamp")
    man = os.path.join(TOP, "src", "main", "AndroidManifest.xml")
    res = os.path.join(TOP, "src", "main", "res")
    key = digest([man, res, os.path.abspath(__file__)]) + "|" + ",".join(aars_main) + "|" + hashlib.sha1(
        repr(sorted((k, sorted(v)) for k, v in code_r_uses().items())).encode()).hexdigest()
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(gen):
        return
    libres = []
    for a in aar_order(aars_main):
        src = os.path.join(T, "aar", aar_name(a), "res")
        if os.path.isdir(src) and os.listdir(src):
            dst = os.path.join(T, "aar-res", aar_name(a))
            rewrite_res(src, dst)
            libres.append(dst)
    stub = android_stub(libres)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    sym_dir = os.path.join(T, "symbols")
    os.makedirs(sym_dir, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", man, "-I", stub, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(T, "app.ap_"),
           "--output-text-symbols", sym_dir]
    if os.path.isdir(res):
        cmd += ["-S", res]
    for d in libres:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    app_sym = read_symbols(os.path.join(sym_dir, "R.txt"))
    wanted = referenced_r([os.path.join(T, "classes")])
    done = {APP}
    code_uses = code_r_uses()
    for a in aars_main:
        pkg = manifest_package(a)
        rtxt = os.path.join(T, "aar", aar_name(a), "R.txt")
        read = any(r == pkg or (r.endswith(pkg) and not (r[-len(pkg) - 1].isalnum() or r[-len(pkg) - 1] in "._"))
                   for r in wanted) if pkg else False
        if pkg and pkg not in done and (read or pkg in OTHER_R) and os.path.exists(rtxt):
            entries = set(read_symbols(rtxt).keys())
            if pkg in OTHER_R:
                entries |= app_local_symbols()
            entries |= code_uses.get(pkg, set())
            write_r(pkg, entries, app_sym, gen)
            done.add(pkg)
    for pkg, entries in code_r_uses().items():
        # the framework's android.R keeps its own ids
        if pkg not in done and pkg not in (APP, "android") and pkg not in OTHER_R and any(e in app_sym for e in entries):
            write_r(pkg, entries, app_sym, gen)
            done.add(pkg)
    local = app_local_symbols()
    for pkg in OTHER_R:
        if pkg not in done:
            write_r(pkg, local | code_uses.get(pkg, set()), app_sym, gen)
    open(stamp, "w").write(key)


def left_out():
    pats = []
    p = os.path.join(TOP, "build", "left-out.txt")
    if os.path.exists(p):
        for line in open(p, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                pats.append(line)
    return pats


def out_of_build(rel, pats):
    for p in pats:
        if p.endswith("/") and rel.startswith(p):
            return True
        if fnmatch.fnmatchcase(rel, p):
            return True
    return False


def copy_sources():
    dst = os.path.join(T, "included", "java")
    shutil.rmtree(dst, ignore_errors=True)
    pats = left_out()
    n = 0
    for root in ["src/main/java", "stubs"]:
        base = os.path.join(TOP, root)
        for d, _, fs in os.walk(base):
            for f in fs:
                if not f.endswith((".java", ".kt")):
                    continue
                rel = os.path.relpath(os.path.join(d, f), TOP).replace(os.sep, "/")
                if out_of_build(rel, pats):
                    continue
                target = os.path.join(dst, root.replace("/", "_"), os.path.relpath(os.path.join(d, f), base))
                os.makedirs(os.path.dirname(target), exist_ok=True)
                shutil.copy(os.path.join(d, f), target)
                n += 1
    print("prepare: %d source files in the build" % n)


def main():
    aars_main = read_list("aars-main.txt")
    aars_test = [a for a in read_list("aars-test.txt") if a not in set(aars_main)]
    open_aars(aars_main, os.path.join(T, "classes"))
    open_aars(aars_test, os.path.join(T, "test-classes"))
    open(os.path.join(T, "classpath.txt"), "w").write(
        os.pathsep.join(read_list("jars-main.txt") + [os.path.join(T, "classes")]))
    link(aars_main)
    tc = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(tc, exist_ok=True)
    open(os.path.join(tc, "test_config.properties"), "w").write(
        "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
        % (os.path.join(TOP, "src", "main", "AndroidManifest.xml"), os.path.join(T, "app.ap_"), APP))
    copy_sources()


if __name__ == "__main__":
    main()
