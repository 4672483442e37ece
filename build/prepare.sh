#!/bin/bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes into target/classes,
# makes R for the app and every library package with Debian's aapt, and links into target/src
# the sources that build/sources.txt lets into the build.
set -e
T="$1"; FRAMEWORK="$2"; ROOT="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
STAMP="$T/aar/.stamp"
SET="$(ls "$T/aars" | md5sum)"
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$SET" ]; then
  rm -rf "$T/classes" "$T/aar"; mkdir -p "$T/classes" "$T/aar"
  for aar in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # Kotlin module files of two AARs may share a name: each keeps its own under its AAR's name.
      rm -rf "$T/aar/.x"; mkdir -p "$T/aar/.x"; (cd "$T/aar/.x" && jar xf "$j")
      for m in "$T"/aar/.x/META-INF/*.kotlin_module; do
        [ -f "$m" ] && mv "$m" "$T/aar/.x/META-INF/$(basename "$d")-$(basename "$m")"
      done
      cp -r "$T/aar/.x/." "$T/classes/"
    done
  done
  rm -rf "$T/aar/.x" "$T/classes/META-INF/MANIFEST.MF"
  python3 "$ROOT/build/fix_aar_res.py" "$T/aar"
  echo "$SET" > "$STAMP"
fi
RES=(-S "$ROOT/src/main/res")
PKGS=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"
python3 "$ROOT/build/fix_aar_res.py" --r "$T/generated-sources/r"
python3 "$ROOT/build/sources.py" "$ROOT" "$T/src" ${EXTRA_SOURCES}
