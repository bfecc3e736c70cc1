#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class path,
# links the app's res/ with the AARs' res/ through Debian's aapt (version 1) into a resource apk
# and R sources, and tells Robolectric where they are.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/aar/x"
mkdir -p "$out" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # aar, classes dir
  local name dir
  name="$(basename "$1" .aar)"; dir="$out/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    if [ -d "$dir/res" ]; then # aapt 1 reads what aapt2 was given
      find "$dir/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s{(<declare-styleable\b.*?</declare-styleable>)}{
          my $b = $1; my %seen;
          $b =~ s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
          $b =~ s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
          $b =~ s{(\s*<attr name="([^"]*)"[^>]*?(?:/>|>.*?</attr>))}{ $seen{$2}++ ? "" : $1 }ges;
          $b }gse;'
      find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's/"@id\//"@+id\//g'
    fi
    touch "$dir/.done"
  fi
}
for a in "$target"/aar/main/*.aar; do unpack "$a" "$target/classes"; done
for a in "$target"/aar/test/*.aar; do [ -f "$a" ] && unpack "$a" "$target/test-classes"; done

args=(); pkgs=()
for a in "$target"/aar/main/*.aar; do
  dir="$out/$(basename "$a" .aar)"
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra="$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd:)"
# Debian's framework-res predates the foregroundServiceType "microphone": aapt gets the manifest
# without those types (Robolectric reads the manifest itself, with them)
mkdir -p "$target/aapt"; sed 's/ android:foregroundServiceType="[^"]*"//' "$base/src/main/AndroidManifest.xml" > "$target/aapt/AndroidManifest.xml"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/aapt/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.syratix.smart.voice.recorder
PROPS
