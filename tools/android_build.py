#!/usr/bin/env python3
"""The Android steps Maven has no plug-in for, run in generate-sources (see pom.xml).

1. AAR classes: each AAR that maven-dependency-plugin copied to target/aars gives its classes.jar and
   libs/*.jar to target/classes (Maven puts no AAR on a class path).
2. Resources, with Debian's aapt2 against Debian's framework-res.apk: each library's res/ compiled once
   (Material's <macro> values inlined, -v34+ folders left out: that aapt2 knows neither), src/main/res compiled,
   all linked with the libraries as overlays into target/resources.ap_ (the package Robolectric loads).
3. R classes: the manifest package's R.java, a copy of it for every other package the code imports R from
   (tools/r-packages.txt), and each library's R from its R.txt with the final ids; compiled into target/classes.
4. target/src-main: src/main/java less the files in sources-excluded.txt, and the stand-ins' sources under
   stubs/ placed by their package (symbolic links).
5. Robolectric's com/android/tools/test_config.properties.
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_PACKAGE = re.search(r'package="([^"]+)"', open(MANIFEST).read()).group(1)
CLASSES = os.path.join(T, 'classes')


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode:
        sys.stderr.write(' '.join(cmd[:3]) + ' ...\n' + r.stdout[-20000:] + r.stderr[-20000:])
        sys.exit(r.returncode)
    return r


def fresh(stamp, *inputs):
    """True when stamp exists and is newer than every input."""
    if not os.path.exists(stamp):
        return False
    t = os.path.getmtime(stamp)
    return all(os.path.getmtime(i) <= t for i in inputs)


def touch(stamp):
    open(stamp, 'w').close()


def unpack_aars():
    libs = []
    os.makedirs(CLASSES, exist_ok=True)
    aardir = os.path.join(T, 'aars')
    for name in sorted(os.listdir(aardir)) if os.path.isdir(aardir) else []:
        if not name.endswith('.aar'):
            continue
        aar = os.path.join(aardir, name)
        out = os.path.join(T, 'aar', name[:-4])
        stamp = out + '.unpacked'
        if not fresh(stamp, aar):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            jars = [os.path.join(out, 'classes.jar')]
            libdir = os.path.join(out, 'libs')
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for m in z.namelist():
                            if m.endswith('module-info.class') or (m.startswith('META-INF/') and m.endswith(('.SF', '.RSA', '.DSA'))):
                                continue
                            z.extract(m, CLASSES)
            touch(stamp)
        libs.append(out)
    return libs


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def fixed_res(lib):
    """The library's res/ as this aapt2 can read it."""
    src = os.path.join(lib, 'res')
    dst = os.path.join(lib, 'res-fixed')
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for d in os.listdir(src):
        if d.startswith('values'):
            for f in os.listdir(os.path.join(src, d)):
                macros.update((m.group(1), m.group(2).strip()) for m in MACRO.finditer(open(os.path.join(src, d, f), encoding='utf-8').read()))
    for d in os.listdir(src):
        v = re.search(r'-v(\d+)$', d)
        if v and int(v.group(1)) >= 34:
            continue
        os.makedirs(os.path.join(dst, d))
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if f.endswith('.xml') and macros:
                text = open(s, encoding='utf-8').read()
                text = MACRO.sub('', text)
                text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
                open(t, 'w', encoding='utf-8').write(text)
            else:
                shutil.copy(s, t)
    return dst


def compile_resources(libs):
    flats = []
    os.makedirs(os.path.join(T, 'flat'), exist_ok=True)
    for lib in libs:
        if not os.path.isdir(os.path.join(lib, 'res')) or not os.listdir(os.path.join(lib, 'res')):
            continue
        flat = os.path.join(T, 'flat', os.path.basename(lib) + '.zip')
        if not fresh(flat, lib + '.unpacked'):
            run(['aapt2', 'compile', '--dir', fixed_res(lib), '-o', flat])
        flats.append(flat)
    app_flat = os.path.join(T, 'flat', 'app.zip')
    if os.path.exists(app_flat):
        os.remove(app_flat)
    run(['aapt2', 'compile', '--dir', os.path.join(ROOT, 'src/main/res'), '-o', app_flat])
    return flats, app_flat


def link(flats, app_flat):
    gen = os.path.join(T, 'gen-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', MANIFEST, '-o', os.path.join(T, 'resources.ap_'),
           '--java', gen, '--output-text-symbols', os.path.join(T, 'R.txt'), '--auto-add-overlay', '--no-version-vectors',
           app_flat]
    for f in flats:
        cmd += ['-R', f]
    run(cmd)
    return gen


def r_txt(path):
    """R.txt lines as {(type, name): (javatype, value)}."""
    out = {}
    for line in open(path):
        p = line.rstrip('\n').split(' ', 3)
        if len(p) == 4:
            out[(p[1], p[2])] = (p[0], p[3])
    return out


def write_r(gen, package, entries):
    types = {}
    for (typ, name), (jt, val) in entries.items():
        types.setdefault(typ, []).append((jt, name, val))
    body = [f'package {package};\n\npublic final class R {{']
    for typ in sorted(types):
        body.append(f'  public static final class {typ} {{')
        for jt, name, val in sorted(types[typ], key=lambda e: e[1]):
            v = val.replace('{', '{ ').replace('}', ' }') if jt == 'int[]' else val
            body.append(f'    public static {jt} {name} = {"new int[]" + v if jt == "int[]" else v};')
        body.append('  }')
    body.append('}\n')
    d = os.path.join(gen, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(body))


def r_classes(gen, libs):
    final = r_txt(os.path.join(T, 'R.txt'))
    packages = [l.strip() for l in open(os.path.join(ROOT, 'tools/r-packages.txt')) if l.strip() and not l.startswith('#')]
    for p in packages:
        if p != APP_PACKAGE:
            write_r(gen, p, final)
    for lib in libs:
        rt, man = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.exists(rt) or not os.path.getsize(rt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        if pkg in packages or pkg == APP_PACKAGE:
            continue
        write_r(gen, pkg, {k: final[k] for k in r_txt(rt) if k in final})
    sources = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    digest = hashlib.sha256(b''.join(open(s, 'rb').read() for s in sorted(sources))).hexdigest()
    stamp = os.path.join(T, 'r-classes.sha256')
    if os.path.exists(stamp) and open(stamp).read() == digest:
        return
    with open(os.path.join(T, 'r-sources.txt'), 'w') as f:
        f.write('\n'.join(sources))
    run(['javac', '-nowarn', '-J-Xmx2g', '-d', CLASSES, '@' + os.path.join(T, 'r-sources.txt')])
    open(stamp, 'w').write(digest)


def stage_sources():
    src = os.path.join(ROOT, 'src/main/java')
    out = os.path.join(T, 'src-main')
    excluded = set()
    for line in open(os.path.join(ROOT, 'sources-excluded.txt')):
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for dp, _, fs in os.walk(src):
        for f in fs:
            rel = os.path.relpath(os.path.join(dp, f), src)
            if rel in excluded:
                continue
            t = os.path.join(out, rel)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            os.symlink(os.path.join(dp, f), t)
    for dp, _, fs in os.walk(os.path.join(ROOT, 'stubs')):
        for f in fs:
            if f.endswith(('.java', '.kt')):
                s = os.path.join(dp, f)
                m = re.search(r'^\s*package\s+([\w.]+)', open(s, encoding='utf-8').read(), re.M)
                t = os.path.join(out, *(m.group(1).split('.') if m else []), f)
                os.makedirs(os.path.dirname(t), exist_ok=True)
                os.symlink(s, t)


def test_config():
    d = os.path.join(T, 'generated-test-config/com/android/tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={MANIFEST}\n'
        f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
        f'android_custom_package={APP_PACKAGE}\n')


def main():
    libs = unpack_aars()
    flats, app_flat = compile_resources(libs)
    gen = link(flats, app_flat)
    r_classes(gen, libs)
    stage_sources()
    test_config()


if __name__ == '__main__':
    main()
