#!/bin/sh
# Builds the positioning engine stand-in libnaojni.so (stubs/nao/native/naojni.c) into the folder given
# as $1 (default target/stubs), for java.library.path. Needs gcc and a JDK's include folder.
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/stubs}
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$here/native/naojni.c" -o "$out/libnaojni.so"
