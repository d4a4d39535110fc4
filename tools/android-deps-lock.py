#!/usr/bin/env python3
"""Flatten Android (AAR + jar) dependencies into a pinned, non-transitive Maven list.

Why: Maven cannot resolve androidx/material graphs as published:
  * their POMs pin siblings with hard ranges like [1.7.0] that clash under Maven,
  * many POMs name AAR-only artifacts without <type>aar</type>, so Maven looks for a
    .jar that does not exist ("Could not find artifact androidx.savedstate:savedstate:jar"),
  * Maven's nearest-wins would pick too-old androidx versions (Gradle takes the highest).
So this tool walks the POMs itself (Gradle-like: highest requested version wins, [x] = x),
decides jar/aar from each POM's <packaging>, and prints <dependency> entries that each
exclude *:* -- paste them into pom.xml between the ANDROID-DEPS markers (or use --write).

Input file (default android-deps.txt), one coordinate a line:
    androidx.appcompat:appcompat:1.7.0          main (compile) root
    test androidx.test:core:1.6.1               test-scope root
    pin org.jetbrains.kotlin:kotlin-stdlib:2.2.21   force this version wherever it appears
    align androidx.lifecycle                    all artifacts of the group take its highest version
    skip org.jetbrains.kotlin:kotlin-stdlib     leave out (declared by hand in pom.xml)
POMs are fetched with Maven itself (type=pom dependencies, *:* excluded), batch by batch.
Google's artifacts on the Central seen here are a partial mirror: if mvn says a POM "was not
found", that version is not served; pin or pick one that is (see the notes for how to list them).
Usage: python3 tools/android-deps-lock.py [deps.txt] [--write pom.xml] [--repo ~/.m2/repository]
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

args = sys.argv[1:]
def opt(name, default=None):
    if name in args:
        i = args.index(name); v = args[i + 1]; del args[i:i + 2]; return v
    return default
REPO = os.path.expanduser(opt('--repo', os.environ.get('MAVEN_REPO_LOCAL', '~/.m2/repository')))
WRITE = opt('--write')
DEPS_FILE = args[0] if args else 'android-deps.txt'

roots, pins, skips, aligns = [], {}, set(), set()
for line in open(DEPS_FILE):
    line = line.split('#')[0].strip()
    if not line: continue
    parts = line.split()
    kind, coord = (parts[0], parts[1]) if len(parts) == 2 else ('main', parts[0])
    c = coord.split(':')
    if kind == 'skip': skips.add((c[0], c[1])); continue
    if kind == 'align': aligns.add(coord); continue
    g, a, v = c[0], c[1], c[2]
    if kind == 'pin': pins[(g, a)] = v
    else: roots.append((g, a, v, 'test' if kind == 'test' else 'main'))

def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((1, int(p), ''))
        else:
            q = {'alpha': -4, 'beta': -3, 'rc': -2, 'cr': -2}.get(re.sub(r'\d+$', '', p.lower()), -1)
            n = re.search(r'(\d+)$', p)
            out.append((0, q, int(n.group(1)) if n else 0))
    return out + [(1, 0, '')] * (6 - len(out))

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split('.'), a, v, f'{a}-{v}.pom')

def fetch(coords):
    coords = [c for c in coords if not os.path.exists(pom_path(*c))]
    if not coords: return
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                   f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
                   f'</exclusion></exclusions></dependency>' for g, a, v in coords)
    d = tempfile.mkdtemp()
    open(os.path.join(d, 'pom.xml'), 'w').write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        f'<groupId>lock</groupId><artifactId>lock</artifactId><version>0</version><dependencies>{deps}</dependencies></project>')
    cmd = ['mvn', '-B', '-q', '-U', '-f', os.path.join(d, 'pom.xml'), f'-Dmaven.repo.local={REPO}', 'dependency:resolve']
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode: sys.exit('mvn failed:\n' + r.stdout[-3000:] + r.stderr[-2000:])

_models = {}
def model(g, a, v):
    """-> (packaging, props, deps, depMgmt) with parent chain + imports applied."""
    k = (g, a, v)
    if k in _models: return _models[k]
    fetch([k])
    root = ET.parse(pom_path(g, a, v)).getroot()
    NS = root.tag[:root.tag.index('}') + 1] if root.tag.startswith('{') else ''   # old POMs have none
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props, dm = {}, {}
    par = root.find(NS + 'parent')
    if par is not None:
        _, pprops, _, pdm = model(t(par, 'groupId'), t(par, 'artifactId'), t(par, 'version'))
        props.update(pprops); dm.update(pdm)
    pe = root.find(NS + 'properties')
    if pe is not None:
        for p in pe: props[p.tag.replace(NS, '')] = (p.text or '').strip()
    props.update({'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v})
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
        if t(d, 'scope') == 'import':
            dm.update(model(dg, da, dv)[3])
        else:
            dm[(dg, da)] = dv
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
        dv = sub(t(d, 'version')) or dm.get((dg, da), '')
        deps.append((dg, da, dv, t(d, 'scope') or 'compile', t(d, 'optional') == 'true'))
    res = (t(root, 'packaging') or 'jar', props, deps, dm)
    _models[k] = res
    return res

def req_version(v):
    m = re.fullmatch(r'\[([^,\]]+)(?:,\s*([^\]\)]*))?[\]\)]', v.strip())
    if m: return m.group(2) if m.group(2) and v.strip().endswith(']') else m.group(1)
    return v

selected = {}
for g, a, v, _ in roots:
    selected[(g, a)] = v
while True:
    want, scope, missing = {}, {}, set()
    for g, a, v, s in roots:
        want[(g, a)] = v
    queue = [((g, a), s) for g, a, _, s in roots]
    seen = set()
    while queue:
        ga, s = queue.pop()
        if (ga, s) in seen or ga in skips: continue
        seen.add((ga, s))
        if scope.get(ga) != 'main': scope[ga] = s
        v = pins.get(ga) or selected.get(ga) or want[ga]
        if not os.path.exists(pom_path(ga[0], ga[1], v)):
            missing.add((ga[0], ga[1], v)); continue
        _, _, deps, _ = model(ga[0], ga[1], v)
        for dg, da, dv, dscope, optional in deps:
            if optional or dscope not in ('compile', 'runtime') or not dv: continue
            dga, dv = (dg, da), req_version(dv)
            if dga not in want or vkey(dv) > vkey(want[dga]): want[dga] = dv
            queue.append((dga, s))
    for grp in aligns:  # Gradle's "atomic groups": every member of the group takes the group's highest version
        vs = [v for (g, _), v in want.items() if g == grp]
        if vs:
            top = max(vs, key=vkey)
            for ga in want:
                if ga[0] == grp: want[ga] = top
    new = {ga: pins.get(ga, v) for ga, v in want.items() if ga not in skips}
    if missing:
        print(f'fetching {len(missing)} POMs', file=sys.stderr)
        fetch(sorted(missing))
    elif new == selected:
        break
    selected = new

lines = []
for (g, a), v in sorted(selected.items(), key=lambda kv: (scope[kv[0]] == 'test', kv[0])):
    packaging = model(g, a, v)[0]
    if packaging == 'pom': continue
    typ = '<type>aar</type>' if packaging == 'aar' else ''
    sc = '<scope>test</scope>' if scope[(g, a)] == 'test' else ''
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}'
                 f'<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
block = '\n'.join(lines)
if WRITE:
    pom = open(WRITE).read()
    new, n = re.subn(r'(<!-- ANDROID-DEPS BEGIN -->).*?(\n[ \t]*<!-- ANDROID-DEPS END -->)',
                     lambda m: m.group(1) + '\n' + block + m.group(2), pom, flags=re.S)
    if n != 1: sys.exit('markers <!-- ANDROID-DEPS BEGIN --> / <!-- ANDROID-DEPS END --> not found in ' + WRITE)
    open(WRITE, 'w').write(new)
    print(f'{len(lines)} dependencies written to {WRITE}', file=sys.stderr)
else:
    print(block)
