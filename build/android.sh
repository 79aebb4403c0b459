#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path and runs aapt on the app's res
# and theirs: R for the app and each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$1; target=$2
unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
res=(); pkgs=()
for kind in main test; do
  classes=$target/classes; [ $kind = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$target/aars/$kind/$(basename "$aar" .aar)
    mkdir -p "$dir"; unpack "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -e "$jar" ] && unpack "$jar" "$classes"; done
    rm -rf "$classes/META-INF"
    [ $kind = main ] || continue
    [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
    [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ] && res+=(-A "$dir/assets")
    if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"); fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p "$target/generated-sources/r"
cmd=(aapt package -f -m --auto-add-overlay --no-crunch -M "$base/src/main/AndroidManifest.xml"
  -I /usr/share/android-framework-res/framework-res.apk -A "$base/src/main/assets" -S "$base/src/main/res" "${res[@]}"
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_")
echo "${cmd[*]}" > "$target/aapt-command.txt"
"${cmd[@]}"
