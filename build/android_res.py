#!/usr/bin/env python3
"""Android resources + AAR classes for a Maven/Robolectric build (no Android SDK, no Gradle).

Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
(main and test scope) to <build>/aar-files. Steps:
  1. unpack each AAR to <build>/aar/<name>/ (cached by timestamp)
  2. extract its classes.jar and libs/*.jar into <build>/classes, so that kotlinc, javac and
     surefire see the library classes (Maven itself never puts an AAR on a class path)
  3. patch the AAR res/ for Debian's Android 10 aapt2/aapt and API 29 framework-res.apk
  4. aapt2 compile + link (or aapt v1 package): <build>/resources.ap_ + R.txt of final IDs
  5. write compact R.java: the app's (all symbols) and one per library package with the symbols
     its own R.txt names (what the Android Gradle plugin does), values from the final table;
     styleable children that the API 29 framework lacks (android:lStar) are put back
  6. write com/android/tools/test_config.properties for Robolectric (binary resources mode)

usage: android_res.py BASEDIR BUILDDIR [--tool aapt2|aapt] [--framework APK] [--extra-packages a.b:c.d]
"""
import argparse, os, re, shutil, subprocess, sys, zipfile

ap = argparse.ArgumentParser()
ap.add_argument('basedir'); ap.add_argument('builddir')
ap.add_argument('--tool', default=os.environ.get('ANDROID_AAPT', 'aapt2'), choices=['aapt2', 'aapt'])
ap.add_argument('--framework', default=os.environ.get('ANDROID_FRAMEWORK_RES') or
                '/usr/share/android-framework-res/framework-res.apk')
ap.add_argument('--extra-packages', default='', help='more packages to get the full R class (e.g. the app\'s other modules)')
a = ap.parse_args()

BASE, OUT = os.path.abspath(a.basedir), os.path.abspath(a.builddir)
MANIFEST = f'{BASE}/src/main/AndroidManifest.xml'
APP_RES, ASSETS = f'{BASE}/src/main/res', f'{BASE}/src/main/assets'
AARS, CLASSES, GEN, APK = f'{OUT}/aar', f'{OUT}/classes', f'{OUT}/generated-sources/aapt', f'{OUT}/resources.ap_'
PATCH_LEVEL = f'3-{a.tool}'   # bump when patch_res changes: AARs are unpacked again

if not shutil.which(a.tool) or not os.path.isfile(a.framework):
    sys.exit(f'android_res.py: needs {a.tool} and {a.framework}: apt-get install -y aapt android-framework-res')

def read(p): return open(p, encoding='utf-8', errors='surrogateescape').read()
def write(p, t):
    if os.path.isfile(p) and read(p) == t: return   # keep the mtime: javac then skips unchanged R
    os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w', encoding='utf-8', errors='surrogateescape').write(t)
def manifest_package(path):
    m = re.search(r'<manifest\b[^>]*?\bpackage="([^"]+)"', read(path), re.S)
    return m.group(1) if m else None
def xml_files(res):
    for d in sorted(os.listdir(res)):
        for f in sorted(os.listdir(f'{res}/{d}')):
            if f.endswith('.xml'): yield f'{res}/{d}/{f}'

# ---------------------------------------------------------------- 3. res patches
MACRO_DEF = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>[ \t]*\n?', re.S)
def patch_res(res):
    files = {p: read(p) for p in xml_files(res)}
    macros = {n: v for t in files.values() for n, v in MACRO_DEF.findall(t)}
    for _ in range(10):                       # macros may name macros
        macros = {n: re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), v) for n, v in macros.items()}
    for p, t in files.items():
        o = t
        # <macro> (aapt2 of Android 12+, material >= 1.7): expand in place
        t = MACRO_DEF.sub('', t)
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
        # android:lStar (API 31, androidx.core >= 1.7): not in the API 29 framework. Dropped from
        # styleables and colour selectors; R.java gets the styleable child back in step 5.
        t = re.sub(r'[ \t]*<attr name="android:lStar"\s*/>[ \t]*\n?', '', t)
        t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
        # @android:color/system_* (API 31 dynamic colours, material's -v31 folders): a fixed grey
        t = re.sub(r'@android:color/system_\w+', '#ff808080', t)
        if a.tool == 'aapt' and '/values' in p:   # aapt v1 also wants:
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="(android:[^"]+)"(?:\s+format="[^"]*")?\s*/>', r'<attr name="\1"/>', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            def dedupe(m):
                seen = set()
                def one(x):
                    if x.group(2) in seen: return ''
                    seen.add(x.group(2)); return x.group(1)
                return m.group(1) + re.sub(r'([ \t]*<attr\s+name="([^"]+)"\s*/>[ \t]*\n?)', one, m.group(2)) + m.group(3)
            t = re.sub(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', dedupe, t, flags=re.S)
        elif a.tool == 'aapt':
            t = t.replace('"@id/', '"@+id/')   # aapt v1 wants ids declared before use
        if t != o: write(p, t)

# ---------------------------------------------------------------- 1.+2. AARs
os.makedirs(AARS, exist_ok=True); os.makedirs(CLASSES, exist_ok=True)
libs = []   # (name, dir, package, has_res)
aar_dir = f'{OUT}/aar-files'
for f in sorted(os.listdir(aar_dir) if os.path.isdir(aar_dir) else []):
    if not f.endswith('.aar'): continue
    name, src = f[:-4], f'{aar_dir}/{f}'
    d = f'{AARS}/{name}'; stamp = f'{d}/.unpacked-{PATCH_LEVEL}'
    if not os.path.exists(stamp) or os.path.getmtime(src) > os.path.getmtime(stamp):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(src) as z: z.extractall(d)
        if os.path.isdir(f'{d}/res'): patch_res(f'{d}/res')
        jars = [f'{d}/classes.jar'] + [f'{d}/libs/{j}' for j in sorted(os.listdir(f'{d}/libs'))] if os.path.isdir(f'{d}/libs') else [f'{d}/classes.jar']
        for j in jars:
            if os.path.isfile(j):                # KMP root AARs are empty stubs
                with zipfile.ZipFile(j) as z:
                    z.extractall(CLASSES, [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
        open(stamp, 'w').close()
    has_res = os.path.isdir(f'{d}/res') and any(os.scandir(f'{d}/res'))
    libs.append((name, d, manifest_package(f'{d}/AndroidManifest.xml'), has_res))

# ---------------------------------------------------------------- 4. aapt2 / aapt
app_pkg = manifest_package(MANIFEST)
symdir = f'{OUT}/aapt-symbols'; os.makedirs(symdir, exist_ok=True)
assets = ['-A', ASSETS] if os.path.isdir(ASSETS) and any(os.scandir(ASSETS)) else []
def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    out = '\n'.join(l for l in (r.stdout + r.stderr).splitlines() if 'Unknown chunk type' not in l)
    if out.strip(): print(out, file=sys.stderr)
    if r.returncode: sys.exit(f'android_res.py: {cmd[0]} failed ({r.returncode})')
if a.tool == 'aapt2':
    flat = f'{OUT}/aapt2'; os.makedirs(flat, exist_ok=True)
    overlays = []
    for name, d, _, has_res in libs:        # compile each library once, the app every time
        if not has_res: continue
        z = f'{flat}/{name}.zip'
        if not os.path.exists(z) or os.path.getmtime(z) < os.path.getmtime(f'{d}/.unpacked-{PATCH_LEVEL}'):
            run(['aapt2', 'compile', '--dir', f'{d}/res', '-o', z])
        overlays += ['-R', z]
    run(['aapt2', 'compile', '--dir', APP_RES, '-o', f'{flat}/app.zip'])
    # -R overlay semantics: the last one wins, so the app's own resources go last
    run(['aapt2', 'link', '-o', APK, '-I', a.framework, '--manifest', MANIFEST, '--auto-add-overlay',
         *overlays, '-R', f'{flat}/app.zip', *assets, '--output-text-symbols', f'{symdir}/R.txt'])
else:
    os.makedirs(f'{symdir}/java', exist_ok=True)
    res_args = ['-S', APP_RES]             # first -S wins
    for _, d, _, has_res in libs:
        if has_res: res_args += ['-S', f'{d}/res']
    run(['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST, *res_args,
         *assets, '-I', a.framework, '-F', APK, '-m', '-J', f'{symdir}/java', '--output-text-symbols', symdir])

# ---------------------------------------------------------------- 5. R.java
def parse_rtxt(path):
    plain, arrays, children = {}, {}, {}
    for line in open(path):
        p = line.split(None, 3)
        if len(p) < 4: continue
        if p[0] == 'int[]':
            arrays[p[2]] = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', p[3])]
        elif p[1] == 'styleable':
            children[p[2]] = int(p[3])
        else:
            plain[(p[1], p[2])] = p[3].strip()
    # children -> their styleable: the longest array name that prefixes them
    owner = {}
    for c in children:
        best = max((s for s in arrays if c.startswith(s + '_')), key=len, default=None)
        if best: owner.setdefault(best, {})[c] = children[c]
    return plain, arrays, owner

plain, arrays, owner = parse_rtxt(f'{symdir}/R.txt')
lib_syms, restored, missing = {}, [], []
for name, d, pkg, _ in libs:
    if not pkg or not os.path.isfile(f'{d}/R.txt') or os.path.getsize(f'{d}/R.txt') == 0: continue
    lp, la, lo = parse_rtxt(f'{d}/R.txt')
    lib_syms.setdefault(pkg, (set(), set()))
    lib_syms[pkg][0].update(lp); lib_syms[pkg][1].update(la)
    for s, kids in lo.items():
        if s not in arrays: missing.append(f'styleable {s}'); continue
        for c, i in kids.items():
            if c in owner.get(s, {}): continue
            fid = la[s][i]
            if fid >> 24 == 0x01:   # a framework attribute the API 29 framework-res.apk lacks
                ids = sorted(arrays[s] + [fid])
                old = {k: arrays[s][v] for k, v in owner.get(s, {}).items()}
                old[c] = fid
                arrays[s] = ids
                owner[s] = {k: ids.index(v) for k, v in old.items()}
                restored.append(c)
            else:
                missing.append(f'styleable {c}')
    missing += [f'{t} {n}' for t, n in lp if (t, n) not in plain]
if missing:   # usual: an AAR's R.txt also lists what its dependencies had when it was built
    missing = sorted(set(missing))
    print(f'android_res.py: {len(missing)} symbols named in library R.txt files are not in the linked table '
          f'(emitted as 0; styleable children left out; see {symdir}/missing.txt)', file=sys.stderr)
    write(f'{symdir}/missing.txt', '\n'.join(missing) + '\n')

def r_java(pkg, names=None, styleables=None):
    by_type = {}
    for (t, n), v in plain.items():
        if names is None or (t, n) in names: by_type.setdefault(t, []).append(f'    public static final int {n}={v};')
    for (t, n) in (names or ()):
        if (t, n) not in plain: by_type.setdefault(t, []).append(f'    public static final int {n}=0;')
    for s in sorted(arrays):
        if styleables is not None and s not in styleables: continue
        lines = by_type.setdefault('styleable', [])
        lines.append(f'    public static final int[] {s}={{{", ".join("0x%08x" % i for i in arrays[s])}}};')
        lines += [f'    public static final int {c}={i};' for c, i in sorted(owner.get(s, {}).items(), key=lambda x: x[1])]
    body = ''.join(f'  public static final class {t} {{\n' + '\n'.join(ls) + '\n  }\n' for t, ls in sorted(by_type.items()))
    return f'/* generated by build/android_res.py from aapt output */\npackage {pkg};\n\npublic final class R {{\n{body}}}\n'

old_r = {os.path.join(dp, f) for dp, _, fs in os.walk(GEN) for f in fs}
full = [app_pkg] + [p for p in a.extra_packages.replace(',', ':').split(':') if p]
for pkg in full:
    write(f'{GEN}/{pkg.replace(".", "/")}/R.java', r_java(pkg))
for pkg, (names, styl) in sorted(lib_syms.items()):
    if pkg in full: continue
    write(f'{GEN}/{pkg.replace(".", "/")}/R.java', r_java(pkg, names, styl))
for stale in old_r - {f'{GEN}/{p.replace(".", "/")}/R.java' for p in full + list(lib_syms)}:
    os.remove(stale)

# ---------------------------------------------------------------- 6. Robolectric
# Robolectric reads this from the test class path. With android_resource_apk it uses binary
# resources: the APK's compiled AndroidManifest.xml (package, application class, activities,
# theme) and resources.arsc.
write(f'{OUT}/test-classes/com/android/tools/test_config.properties',
      f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={APK}\n'
      f'android_merged_assets={ASSETS}\nandroid_custom_package={app_pkg}\n')
print(f'android_res.py ({a.tool}): {len(libs)} AARs, {sum(1 for l in libs if l[3])} with res; '
      f'R for {", ".join(full)} + {len([p for p in lib_syms if p not in full])} library packages; '
      f'styleable entries restored: {", ".join(sorted(set(restored))) or "none"}; {APK}')
