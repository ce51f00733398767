#!/usr/bin/env bash
# unpack-aars.sh <dir with *.aar> <unpack root> <classes output dir>
# Each X.aar -> <unpack root>/X/ (res/, AndroidManifest.xml, R.txt, ...). Its classes.jar and
# libs/*.jar are extracted to <unpack root>/X/classes/, and the result is copied into the classes dir
# (target/classes or target/test-classes), where javac and surefire find it.
set -euo pipefail
SRC=$1 DEST=$2 CLASSES=$3
mkdir -p "$DEST" "$CLASSES"
shopt -s nullglob
fresh=()
for aar in "$SRC"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$DEST/$name"
  if [ -f "$dir/.unpacked" ] && [ "$dir/.unpacked" -nt "$aar" ]; then continue; fi
  rm -rf "$dir"; mkdir -p "$dir/classes"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dir/classes" -x 'META-INF/*' \
      | { grep -v '^caution: excluded filename not matched' || true; }
  done
  fresh+=("$dir")
done
if [ ${#fresh[@]} -gt 0 ]; then
  for dir in "${fresh[@]}"; do
    # the patched copy in src/main/java replaces the SDK's class
    rm -f "$dir/classes/com/facebook/ads/internal/b/g.class"
    cp -R "$dir/classes/." "$CLASSES/"
    touch "$dir/.unpacked"
  done
fi
echo "unpack-aars: ${#fresh[@]} AAR(s) unpacked now, $(ls -d "$DEST"/*/ 2>/dev/null | wc -l) in $DEST"
