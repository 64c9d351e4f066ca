#!/usr/bin/env python3
# git merge driver for build-tools/left-out.txt, one line a file: a line that either side removed is removed, a line
# that either side added is added (a plain three-way merge of a set, in the order of "ours").
# .gitattributes names it; enable once per clone with:
#   git config merge.leftout.driver "python3 build-tools/merge-left-out.py %O %A %B"
import sys
def read(p):
    return open(p, encoding='utf-8').read().splitlines()
def key(l):
    return l.split('\t')[0]
base, ours, theirs = (read(p) for p in sys.argv[1:4])
kb, kt = {key(l) for l in base}, {key(l) for l in theirs}
lb, lt = {key(l): l for l in base}, {key(l): l for l in theirs}
# a line both keep takes the side that changed its reason
out = [(lt[key(l)] if key(l) in lt and l == lb.get(key(l)) else l)
       for l in ours if l.startswith('#') or key(l) in kt or key(l) not in kb]
ko = {key(l) for l in out} | {key(l) for l in ours}
out += [l for l in theirs if key(l) not in kb and key(l) not in ko]
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(out) + '\n')
