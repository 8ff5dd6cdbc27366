#!/usr/bin/env bash
# Android build steps that plain Maven lacks. Run by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin:copy-dependencies has copied
# the AARs to target/aar-files/{main,test}/ (as groupId.artifactId.aar).
#  1. unpack each AAR to target/aar[-test]/<groupId.artifactId>/
#  2. unzip its classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs such as androidx.test:monitor), so that
#     javac and surefire see them on the class path
#  3. run Debian's aapt (apt-get install -y aapt android-framework-res): R.java for
#     the app package and every AAR package, plus target/aapt/resources.ap_ for
#     Robolectric's binary resources mode
#  4. copy the R of the drvier and waybill modules as ButterKnife's R2
# Usage: android-prep.sh <basedir> [<jar tool>]
set -euo pipefail
cd "${1:-.}"
JAR="${2:-jar}"
[ -x "$JAR" ] || JAR=jar
FRAMEWORK_RES="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
T=target

unpack_aars() { # <aar-files dir> <unpack dir> <classes dir>
  local src="$1" dst="$2" classes="$3" aar name d j
  rm -rf "$dst"; mkdir -p "$dst" "$classes"
  [ -d "$src" ] || return 0
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name="$(basename "$aar" .aar)"
    d="$dst/$name"; mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$OLDPWD/$aar")
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$classes" && "$JAR" xf "$OLDPWD/$j")
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
}

unpack_aars "$T/aar-files/main" "$T/aar" "$T/classes"
unpack_aars "$T/aar-files/test" "$T/aar-test" "$T/test-classes"

command -v aapt >/dev/null 2>&1 || { echo "android-prep.sh: aapt not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

GEN="$T/generated-sources/r"
rm -rf "$GEN" "$T/aapt"; mkdir -p "$GEN" "$T/aapt"

# App resources first: with several -S, aapt takes the first match (left to right);
# later directories are overlays, whose new entries need --auto-add-overlay.
res_args=(-S src/main/res)
pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d" ] || continue
  d="${d%/}"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
# the code's own module R packages (the app was built from several library modules)
pkgs+=(com.pelmelix.agent.api com.pelmelix.agent.base com.pelmelix.agent.drvier com.pelmelix.agent.me
  com.pelmelix.agent.wallet com.pelmelix.agent.waybill com.pelmelix.hyl com.pelmelix.hyl.lib.photo
  com.pelmelix.usercenter.sdk.auth com.alibaba.security.biometrics.facelivenesssdk)
extra=()
[ "${#pkgs[@]}" -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${assets[@]}" "${extra[@]}" \
  -J "$GEN" -F "$T/aapt/resources.ap_"

# ButterKnife's R2 (ids of library modules) for the modules whose @BindView lines name it
for m in drvier waybill; do
  d="$GEN/com/pelmelix/agent/$m"
  sed 's/\bclass R\b/class R2/' "$d/R.java" > "$d/R2.java"
done
