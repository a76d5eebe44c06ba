#!/usr/bin/env python3
"""Reads check.sh's kotlin.log and java.log and writes errors-by-file.txt: one line a source file
with errors (its path under src/main/java or stubs, the count, the first error), sorted by path.
usage: errors.py <out dir> <build dir>"""
import os, re, sys
out = sys.argv[1]
def real(p):
    try: p = os.path.realpath(p)
    except OSError: pass
    return os.path.relpath(p, os.getcwd())
per = {}
kt = re.compile(r'^(?:e: )?(?:file://)?(/[^:]+\.(?:kt|java)):(\d+):(?:(\d+):)? (?:error: )?(.*)$')
for name in ('kotlin.log', 'java.log'):
    path = os.path.join(out, name)
    if not os.path.exists(path): continue
    for line in open(path, errors='replace'):
        line = line.rstrip('\n')
        if ': error:' not in line and not line.startswith('e: '): continue
        m = kt.match(line)
        if not m: continue
        f = real(m.group(1))
        msg = m.group(4).replace('error: ', '', 1)
        per.setdefault(f, []).append(f"{m.group(2)}: {msg}")
with open(os.path.join(out, 'errors-by-file.txt'), 'w') as w:
    for f in sorted(per):
        w.write(f"{f}\t{len(per[f])}\t{per[f][0][:300]}\n")
print(f"errors.py: {sum(len(v) for v in per.values())} errors in {len(per)} files")
