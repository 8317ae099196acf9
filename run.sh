#!/usr/bin/env bash
# Starts the app under Robolectric as a device would (src/test/.../host/DeviceHost.kt), reading the
# user's input lines from standard input. Usage: bash run.sh [phone|tv] [ANDROID_ID]
set -euo pipefail
cd "$(dirname "$0")"
bash setup.sh >/dev/null </dev/null
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test >&2 </dev/null
exec java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" \
  -Dzonatv.device="${1:-phone}" -Dzonatv.deviceId="${2:-zonatv-host-device}" \
  -Drobolectric.usePreinstrumentedJars=false -Djava.library.path=target/native \
  -Djavax.net.ssl.trustStore=stubs/server/run/truststore.p12 -Djavax.net.ssl.trustStorePassword=zonatv-stub \
  -Djavax.net.ssl.trustStoreType=PKCS12 \
  com.syrovia.zonatv.host.DeviceHost
