#!/usr/bin/env python3
"""Resolve AAR/JAR dependency closure Gradle-style (highest version wins, POM
<dependencyManagement> entries act as constraints on artifacts present) and print
a flat Maven <dependency> list, each with type aar|jar and exclusions *:*.
usage: flatten-deps.py G:A:V [G:A:V ...] [--pin G:A:V ...] [--skip G:A ...]
POMs are fetched through Maven itself (one mvn call per round)."""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
M2 = os.path.expanduser(os.environ.get('M2_REPO', '~/.m2/repository'))
NS = '{http://maven.apache.org/POM/4.0.0}'

def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = p.lower(); rank = {'alpha':-3,'a':-3,'beta':-2,'b':-2,'rc':-1,'cr':-1}.get(re.sub(r'\d+$','',q), -4)
            n = re.search(r'(\d+)$', q); out.append((rank, int(n.group(1)) if n else 0, q))
    while out and out[-1] == (2, 0, ''): out.pop()
    out.append((1, 0, ''))  # release marker sorts above qualifiers
    return out

def clean(v):
    if v is None: return None
    v = v.strip()
    m = re.match(r'^[\[(]\s*([^,\])]+)\s*(,\s*([^\])]*))?[\])]$', v)
    return m.group(1).strip() if m else v

def pom_path(g, a, v): return f"{M2}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    d = tempfile.mkdtemp()
    deps = ''.join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in gavs)
    open(f"{d}/pom.xml", 'w').write(f"""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>tmp</groupId><artifactId>tmp</artifactId><version>1</version><dependencies>{deps}</dependencies></project>""")
    r = subprocess.run(['mvn', '-B', '-q', '-f', f"{d}/pom.xml", 'dependency:resolve', '-Dsilent=true'], capture_output=True, text=True)
    if r.returncode: sys.stderr.write(r.stdout[-3000:])

cache = {}
def load(g, a, v):
    k = (g, a, v)
    if k in cache: return cache[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([k])
    if not os.path.exists(p):
        sys.stderr.write(f"warn: no POM for {g}:{a}:{v}, left out\n")
        cache[k] = {'props': {}, 'dm': {}, 'deps': [], 'packaging': 'missing'}; return cache[k]
    root = ET.parse(p).getroot()
    def t(e, n):
        x = e.find(NS + n); return x.text.strip() if x is not None and x.text else None
    props = {}; dm = {}; parent = root.find(NS + 'parent')
    if parent is not None:
        pi = load(t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        props.update(pi['props']); dm.update(pi['dm'])
    pr = root.find(NS + 'properties')
    if pr is not None:
        for e in pr: props[e.tag.replace(NS, '')] = (e.text or '').strip()
    gid = t(root, 'groupId') or (t(parent, 'groupId') if parent is not None else g)
    props.update({'project.version': v, 'project.groupId': gid, 'pom.version': v})
    def sub(s):
        for _ in range(5):
            if s is None or '${' not in s: break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dmn = root.find(NS + 'dependencyManagement')
    if dmn is not None:
        for d in dmn.iter(NS + 'dependency'):
            dg, da, dv = sub(t(d, 'groupId')), sub(t(d, 'artifactId')), sub(t(d, 'version'))
            if t(d, 'scope') == 'import' and (t(d, 'type') == 'pom'):
                dm.update(load(dg, da, clean(dv))['dm']); continue
            if dv: dm[(dg, da)] = clean(dv)
    deps = []
    dn = root.find(NS + 'dependencies')
    if dn is not None:
        for d in dn.findall(NS + 'dependency'):
            sc = t(d, 'scope') or 'compile'
            if sc not in ('compile', 'runtime') or (t(d, 'optional') == 'true'): continue
            dg, da = sub(t(d, 'groupId')), sub(t(d, 'artifactId'))
            dv = clean(sub(t(d, 'version'))) or dm.get((dg, da))
            if not dv: sys.stderr.write(f"warn: no version for {dg}:{da} in {g}:{a}:{v}\n"); continue
            deps.append((dg, da, dv, t(d, 'classifier')))
    info = {'props': props, 'dm': dm, 'deps': deps, 'packaging': t(root, 'packaging') or 'jar'}
    cache[k] = info
    return info

def main():
    args = sys.argv[1:]; roots = []; pins = {}; skip = set(); mode = None
    for x in args:
        if x in ('--pin', '--skip'): mode = x; continue
        if mode == '--pin': g, a, v = x.split(':'); pins[(g, a)] = v
        elif mode == '--skip': skip.add(tuple(x.split(':')[:2]))
        else: g, a, v = x.split(':'); roots.append((g, a, v))
    sel = {(g, a): v for g, a, v in roots}; sel.update(pins)
    for it in range(50):
        # round: BFS with current selection, prefetch poms level by level
        seen = set(); frontier = [(g, a) for g, a, _ in roots]; req = {}; cons = {}
        while frontier:
            fetch([(g, a, sel[(g, a)]) for g, a in frontier])
            nxt = []
            for ga in frontier:
                if ga in seen: continue
                seen.add(ga)
                info = load(ga[0], ga[1], sel[ga])
                for (cg, ca), cv in info['dm'].items(): cons.setdefault((cg, ca), []).append(cv)
                for dg, da, dv, cl in info['deps']:
                    if (dg, da) in skip: continue
                    req.setdefault((dg, da), []).append(dv)
                    if (dg, da) not in sel: sel[(dg, da)] = dv
                    if (dg, da) not in seen: nxt.append((dg, da))
            frontier = list(dict.fromkeys(nxt))
        new = {}
        for ga in seen:
            cands = req.get(ga, []) + [v for g2, a2, v in roots if (g2, a2) == ga] + cons.get(ga, [])
            new[ga] = pins.get(ga) or max(cands, key=vkey)
        if all(sel.get(ga) == v for ga, v in new.items()):
            break
        sel.update(new)
    out = []
    for ga in sorted(seen):
        info = load(ga[0], ga[1], sel[ga])
        typ = 'aar' if info['packaging'] == 'aar' else ('pom' if info['packaging'] == 'pom' else 'jar')
        if typ == 'pom' or info['packaging'] == 'missing': continue
        out.append((ga[0], ga[1], sel[ga], typ))
    for g, a, v, typ in out:
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
              + (f"<type>{typ}</type>" if typ != 'jar' else '') + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    sys.stderr.write(f"{len(out)} artifacts ({sum(1 for o in out if o[3]=='aar')} aar) after {it+1} rounds\n")
main()
