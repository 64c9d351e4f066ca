#!/usr/bin/env python3
# git merge driver for build-tools/left-out.txt: the list only shrinks, so a line stays only where both sides keep it.
# .gitattributes names it; enable once per clone with:
#   git config merge.leftout.driver "python3 build-tools/merge-left-out.py %O %A %B"
import sys
base, ours, theirs = sys.argv[1:4]
keep_theirs = set(open(theirs, encoding='utf-8').read().splitlines())
keep_ours = open(ours, encoding='utf-8').read().splitlines()
paths_theirs = {l.split('\t')[0] for l in keep_theirs}
out = [l for l in keep_ours if l.startswith('#') or l.split('\t')[0] in paths_theirs]
open(ours, 'w', encoding='utf-8').write('\n'.join(out) + '\n')
