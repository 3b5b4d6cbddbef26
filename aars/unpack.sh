#!/usr/bin/env bash
# Unzips the classes of every copied AAR (and of the jars they bring) into target/classes,
# and keeps each AAR's res/, R.txt and manifest under target/aar/<name>/ for aapt.
set -euo pipefail
t=$1
rm -rf "$t/aar"; mkdir -p "$t/aar" "$t/classes"
for f in "$t"/deps/*; do
  n=$(basename "$f"); n=${n%.*}
  case "$f" in
    *.aar)
      d="$t/aar/$n"; mkdir -p "$d"
      unzip -qo "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$t/classes" || true; }; done ;;
    */android.arch.*.jar|*/androidx.*.jar|*/com.android.support.*.jar)
      unzip -qo "$f" -x 'META-INF/*' 'module-info.class' -d "$t/classes" || true ;;
  esac
done
exit 0
