#!/usr/bin/env bash
# Starts the stub backend (StubServer.java, a stand-in for the app's servers) in the background,
# as root: maps the backend's host names to 127.0.0.1 in /etc/hosts, makes its certificate and the
# trust store that the test JVM is given (stubs/server/run/), and waits until it answers. Port 443 is
# the machine's, so the stub's id is kept in /run/zonatv-stub.pid for every checkout.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
run=$here/run
pass=zonatv-stub
pidfile=/run/zonatv-stub.pid
mkdir -p "$run"

for host in sv.streamhost.example web.streaming.example; do
  grep -q "^127.0.0.1 $host\$" /etc/hosts || echo "127.0.0.1 $host" >> /etc/hosts
done

if [ ! -f "$run/truststore.p12" ]; then
  rm -f "$run/server.p12"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=sv.streamhost.example \
    -ext SAN=dns:sv.streamhost.example,dns:web.streaming.example -storetype PKCS12 \
    -keystore "$run/server.p12" -storepass "$pass" -keypass "$pass"
  keytool -exportcert -rfc -alias stub -keystore "$run/server.p12" -storepass "$pass" -file "$run/stub.crt"
  keytool -importcert -noprompt -alias stub -file "$run/stub.crt" -storetype PKCS12 \
    -keystore "$run/truststore.p12" -storepass "$pass"
fi

gson=$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
key=$(sed -n 's/.*KEY\[\] = "\(.*\)";.*/\1/p' "$root/src/main/cpp/zonatv.c")

if [ -f "$pidfile" ] && kill "$(cat "$pidfile")" 2>/dev/null; then sleep 1; fi
nohup java -cp "$gson" "$here/StubServer.java" "$here/data" "$run/devices.json" "$run/server.p12" "$pass" "$key" \
  > "$run/server.log" 2>&1 &
echo $! > "$pidfile"
for _ in $(seq 60); do
  grep -q "stub backend on" "$run/server.log" && exit 0
  kill -0 "$(cat "$pidfile")" 2>/dev/null || break
  sleep 1
done
cat "$run/server.log" >&2
exit 1
