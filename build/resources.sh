#!/usr/bin/env bash
# Resource step of the Maven build (run by antrun at generate-sources, from the project root):
# jetifies the support-library AARs, unpacks every AAR's classes into the class path, has
# Debian's aapt make R (for the app and each library package) and the resources apk that
# Robolectric reads, and builds the native filter library for this machine.
set -euo pipefail
T=target
AARS=$T/aars
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/native

# Support-library AARs become AndroidX ones.
jet=()
for f in $AARS/com.afollestad.material-dialogs.* $AARS/me.zhanghai.*; do
    jet+=("$f" "$T/aar/jetified-$(basename "$f")")
done
java -cp "$JETIFIER_CP" build/Jetify.java "${jet[@]}"
for ((i = 0; i < ${#jet[@]}; i += 2)); do cp "${jet[i+1]}" "${jet[i]}"; rm "${jet[i+1]}"; done

res=()
packages=()
for f in $AARS/*.aar; do
    name=$(basename "$f" .aar)
    dir=$T/aar/$name
    unzip -q -o "$f" -d "$dir"
    # Robolectric's own AARs (androidx.test) belong to the tests only.
    out=$T/classes
    [[ $name == androidx.test.* ]] && out=$T/test-classes
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [[ -f $jar ]] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'; done
    [[ $name == androidx.test.* ]] && continue
    if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$FRAMEWORK_RES" -J $T/generated-sources/r -F $T/resources.ap_

# The filters' native library, for the JVM that runs the tests.
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
if ls src/main/c/*.c >/dev/null 2>&1; then
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" src/main/c/*.c \
        -o $T/native/libNativeImageProcessor.so
fi
