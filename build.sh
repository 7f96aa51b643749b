#!/usr/bin/env bash
# Run by Maven at initialize. Unpacks the AARs that maven-dependency-plugin copied to target/aar:
# their jars go on the class path (the androidx ones, which only Robolectric brings, on the test
# class path). Then one aapt run over the app's resources and theirs writes every R class and
# target/resources.ap_, which Robolectric loads.
set -euo pipefail
t=target; res=(-S src/main/res); pkgs=()
for aar in $t/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  case $(basename "$aar") in androidx.*) out=$t/test-classes;; *) out=$t/classes;; esac
  mkdir -p $out
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res"); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
  fi
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
