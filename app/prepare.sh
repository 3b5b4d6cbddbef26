#!/usr/bin/env bash
# Before compiling: copies the sources that are not in excluded.txt to target/src (Kotlin and Java see the same set),
# makes R with Debian's aapt from src/main/res and the AARs' res/, and writes Robolectric's test_config.properties.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$app"); t="$app/target"
rm -rf "$t/src" "$t/generated-sources/r" "$t/generated-sources/aa"; mkdir -p "$t/src" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
(cd "$root/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$t/all-sources.txt"
grep -v '^#' "$app/excluded.txt" | sed '/^$/d' | sort > "$t/excluded-sorted.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded-sorted.txt" > "$t/included.txt"
tar -C "$root/src/main/java" -cf - -T "$t/included.txt" | tar -C "$t/src" -xf -
aar="$root/aars/target/aar"; res=(); pk=()
for d in "$aar"/*/; do
  n=$(basename "$d")
  case "$n" in com.android.support.*|android.arch.*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
  if [ -s "$d/R.txt" ]; then pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
pk+=(com.ixmero.android.application com.ixmero.application com.ixnovik.framework com.google.android.gms com.kakao.auth com.linkedin.android.spyglass)
extra=$(printf '%s\n' "${pk[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.draradex.proto
EOT
