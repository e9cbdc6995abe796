#!/usr/bin/env python3
"""STAND-IN for the event portal server (www.event-portal.example/m/... and
event-portal.example/get_img.php), which can't be had here. It serves HTTPS on 127.0.0.1:443
from the data in data.json (registrations, partners, visitors, speakers), read at start; visitors
added by put_visiteur are kept in memory. Answers are computed from each request and the data.

Run: python3 stubs/portal/server.py [--port 443] [--state target/portal]
At start it makes, in the state folder, its own certificate (cert.pem, key.pem, with openssl) and a
Java trust store holding it (trust.p12, password changeit, with keytool). The app's JVM points at
it with -Djavax.net.ssl.trustStore=target/portal/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
and maps the portal's host names to 127.0.0.1 with -Djdk.net.hosts.file=stubs/portal/hosts.
"""
import argparse, json, os, ssl, struct, subprocess, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, "data.json"), encoding="utf-8"))


def png(rgb, size=8):
    raw = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


class Portal(BaseHTTPRequestHandler):
    def answer(self, status, body, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def request_json(self):
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        try:
            value = json.loads(body.decode("utf-8") or "{}")
            return value if isinstance(value, dict) else {}
        except ValueError:
            return {}

    def do_GET(self):
        host = (self.headers.get("Host") or "").split(":")[0]
        if self.path == "/get_img.php":
            return self.answer(200, [dict(s, photo="https://%s/photos/%s.png" % (host, s["id"])) for s in DATA["speakers"]])
        if self.path.startswith("/photos/") and self.path.endswith(".png"):
            sid = self.path[len("/photos/"):-len(".png")]
            if any(str(s["id"]) == sid for s in DATA["speakers"]):
                n = sum(sid.encode())
                return self.answer(200, png(((n * 70) % 256, (n * 150) % 256, 200)), "image/png")
        self.answer(404, {"error": "not found"})

    def do_POST(self):
        q = self.request_json()
        if self.path == "/m/Mobile/verif":
            keys = ("event_code", "registration_id", "attendee_id")
            for r in DATA["registrations"]:
                if all(str(q.get(k, "")) == r[k] for k in keys):
                    return self.answer(200, {"status": "ok", "inscription": r})
            return self.answer(404, {"status": "error", "error": "inscription inconnue"})
        if self.path == "/m/Mobile/verif_partenaire":
            for p in DATA["partners"]:
                if str(q.get("code", "")) == p["code"]:
                    return self.answer(200, {"status": "ok", "partenaire": p})
            return self.answer(404, {"status": "error", "error": "partenaire inconnu"})
        if self.path == "/m/Mobile/get_visiteur":
            part = q.get("partenaire_i")
            found = [v for v in DATA["visitors"] if part in (None, "", v["partenaire_i"])]
            return self.answer(200, {"status": "ok", "visiteurs": found})
        self.answer(404, {"error": "not found"})

    def do_PUT(self):
        q = self.request_json()
        if self.path == "/m/Mobile/put_visiteur":
            if not q.get("user_i"):
                return self.answer(400, {"status": "error", "error": "visiteur manquant"})
            visitor = {"user_i": q["user_i"], "partenaire_i": q.get("partenaire_i", "")}
            if visitor not in DATA["visitors"]:
                DATA["visitors"].append(visitor)
            return self.answer(200, {"status": "ok", "visiteur": visitor, "total": len(DATA["visitors"])})
        self.answer(404, {"error": "not found"})


def make_certificate(state):
    os.makedirs(state, exist_ok=True)
    cert, key, trust = (os.path.join(state, n) for n in ("cert.pem", "key.pem", "trust.p12"))
    if not os.path.exists(trust):
        subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30", "-keyout", key,
                        "-out", cert, "-subj", "/CN=event-portal.example",
                        "-addext", "subjectAltName=DNS:www.event-portal.example,DNS:event-portal.example"],
                       check=True, capture_output=True)
        subprocess.run(["keytool", "-importcert", "-noprompt", "-alias", "portal", "-file", cert,
                        "-keystore", trust, "-storetype", "PKCS12", "-storepass", "changeit"], check=True, capture_output=True)
    return cert, key


if __name__ == "__main__":
    args = argparse.ArgumentParser()
    args.add_argument("--port", type=int, default=443)
    args.add_argument("--state", default="target/portal")
    a = args.parse_args()
    cert, key = make_certificate(a.state)
    server = ThreadingHTTPServer(("127.0.0.1", a.port), Portal)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print("portal stand-in listening on 127.0.0.1:%d" % a.port, flush=True)
    server.serve_forever()
