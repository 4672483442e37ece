"""Rewrites that let Debian's aapt (v1) link the newer libraries' resources (see BUILD-NOTES),
and fill in R what aapt v1 can't make."""
import os, re, sys

def fix_res(root):
    for dirpath, _, files in os.walk(root):
        if "/res" not in dirpath:
            continue
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(dirpath, f)
            s = open(p, encoding="utf-8").read()
            t = s
            if os.path.basename(dirpath).startswith("values"):
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', t)
                t = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', t)
                t = re.sub(r'<attr name="android:lStar"\s*/>', '', t)
            else:
                t = t.replace('="@id/', '="@+id/')
            if t != s:
                open(p, "w", encoding="utf-8").write(t)

def fix_r(root):
    for dirpath, _, files in os.walk(root):
        for f in files:
            if f != "R.java":
                continue
            p = os.path.join(dirpath, f)
            s = open(p, encoding="utf-8").read()
            m = re.search(r"public static final int ColorStateListItem_lStar=(\d+);", s)
            if m and "ColorStateListItem_android_lStar" not in s:
                s = s.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar=" + m.group(1) + ";")
                open(p, "w", encoding="utf-8").write(s)
            # aapt v1 has no "navigation" type: the graphs live in res/xml; R.navigation names them.
            x = re.search(r"public static final class xml \{(.*?)\n    \}", s, re.S)
            graphs = re.findall(r"public static final int (\w+_graph)=(0x[0-9a-f]+);", x.group(1)) if x else []
            if graphs and "class navigation" not in s:
                nav = "    public static final class navigation {\n" + "".join(
                    f"        public static final int {n}={v};\n" for n, v in graphs) + "    }\n"
                s = s.replace(x.group(0), x.group(0) + "\n" + nav)
                open(p, "w", encoding="utf-8").write(s)

if sys.argv[1] == "--r":
    fix_r(sys.argv[2])
else:
    fix_res(sys.argv[1])
