#!/usr/bin/env bash
# Compiles app res + every unpacked AAR's res with Debian's aapt (aapt1, API-29 framework-res):
#   - target/generated-sources/r/<pkg>/R.java for the app and for every library package whose
#     classes reference <pkg>.R
#   - target/resources.ap_ (resources.arsc + compiled xml + AndroidManifest) for Robolectric
set -euo pipefail
BASE="$(cd "$(dirname "$0")/.." && pwd)"
AARS_DIR="${AARS_DIR:-$BASE/target/aars}"
OUT_DIR="${OUT_DIR:-$BASE/target}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
APP_PKG=com.zallevia.airlines
command -v aapt >/dev/null || { echo "aapt missing: run scripts/install-android-tools.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: run scripts/install-android-tools.sh" >&2; exit 1; }

GEN="$OUT_DIR/generated-sources/r"
rm -rf "$GEN"; mkdir -p "$GEN"

# Resource dirs: app first (highest priority), then libraries. aapt1 treats every -S after the
# first as an overlay of the ones before it, so libraries that others build on (appcompat, core)
# go last. The pre-androidx support libraries (com.android.support.*, android.arch.*; needed only
# as classes by audience-network-sdk 5.1.0) contribute no res: theirs clash with androidx core's.
order() {
  local last='^androidx\.(appcompat\.appcompat|vectordrawable\.vectordrawable-animated|vectordrawable\.vectordrawable|core\.core)$'
  for d in "$AARS_DIR"/*/; do
    n=$(basename "$d")
    [[ $n =~ ^(com\.android\.support|android\.arch)\. ]] && continue
    [[ $n =~ $last ]] || echo "$d"
  done
  for n in androidx.appcompat.appcompat androidx.vectordrawable.vectordrawable-animated \
           androidx.vectordrawable.vectordrawable androidx.core.core; do
    [ -d "$AARS_DIR/$n" ] && echo "$AARS_DIR/$n/"
  done
}
RES_ARGS=(-S "$BASE/src/main/res")
for d in $(order); do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d}res"); fi
done

# Library packages that need an R class: every package whose R$... classes are referenced from
# library bytecode (scan of the unpacked classes), restricted to packages of unpacked AARs.
CLASSES="$OUT_DIR/classes"
declare -A AARPKG=()
for m in "$AARS_DIR"/*/AndroidManifest.xml; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1); [ -n "$p" ] && AARPKG[$p]=1
done
PKGS=()
if [ -d "$CLASSES" ]; then
  while read -r p; do
    [ "$p" = "$APP_PKG" ] && continue
    [ -n "${AARPKG[$p]:-}" ] && PKGS+=("$p")
  done < <(grep -raohE '[a-zA-Z0-9_/]+/R\$[a-z]+' "$CLASSES" 2>/dev/null | sed -E 's#/R\$[a-z]+$##; s#^L##; s#/#.#g' | sort -u)
fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
echo "aapt: ${#RES_ARGS[@]} res args, extra packages: $EXTRA"

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package "$APP_PKG" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$OUT_DIR/resources.ap_"
echo "aapt: wrote $OUT_DIR/resources.ap_ and $(find "$GEN" -name R.java | wc -l) R.java"
