"""Links into the build folder the sources of src/main/java that build/sources.txt lets in.

Each line of sources.txt (and of each list in build/sources/) is a path under src/main/java (a file, or a folder and all below it);
a line starting with '!' keeps that path out again. The last line that matches a file decides.
Numbered pieces such as A.2.java never compile on their own: their lines belong in A.
"""
import os, re, sys, shutil

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, "src/main/java")
rules = []
parts = os.path.join(root, "build/sources")
lists = [os.path.join(root, "build/sources.txt")] + sorted(
    os.path.join(parts, f) for f in (os.listdir(parts) if os.path.isdir(parts) else []) if f.endswith(".txt")) + sys.argv[3:]
for line in (l for p in lists for l in open(p, encoding="utf-8")):
    line = line.split("#", 1)[0].strip()
    if line:
        neg = line.startswith("!")
        rules.append((neg, line.lstrip("!").strip().rstrip("/")))
piece = re.compile(r"\.\d+\.(java|kt)$")
shutil.rmtree(out, ignore_errors=True)
count = 0
for dirpath, _, files in os.walk(src):
    for f in files:
        if not f.endswith((".java", ".kt")) or piece.search(f):
            continue
        rel = os.path.relpath(os.path.join(dirpath, f), src)
        keep = False
        for neg, r in rules:
            if rel == r or rel.startswith(r + "/"):
                keep = not neg
        if keep:
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(dirpath, f), dst)
            count += 1
print(f"sources.py: {count} source files in the build")
