#!/usr/bin/env python3
"""Links every source file of SRC into OUT except those on the pom's exclusion list.

usage: source_tree.py SRC OUT "a/B.java c/D.kt ..."   (paths relative to SRC, blank-separated)
"""
import os, shutil, sys

src, out = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
excluded = set(sys.argv[3].split()) if len(sys.argv) > 3 else set()
shutil.rmtree(out, ignore_errors=True)
linked = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel in excluded: continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.join(d, f), os.path.join(out, rel))
        linked += 1
unknown = excluded - {os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs}
if unknown: sys.exit(f'source_tree.py: excluded files that do not exist: {sorted(unknown)}')
print(f'source_tree.py: {linked} files linked, {len(excluded)} excluded')
