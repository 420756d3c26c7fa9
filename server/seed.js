// Loads seed-data.json into the running Parse Server through its REST API: each class is emptied
// and filled again. {"file": "x.png"} becomes a Parse file made from the app's drawable x.png.
const fs = require('fs');
const path = require('path');

const url = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const headers = {
  'X-Parse-Application-Id': 'liveline',
  'X-Parse-Master-Key': process.env.MASTER_KEY || 'liveline-master',
};
const drawables = path.join(__dirname, '..', 'src', 'main', 'res', 'drawable');
const uploaded = {};

async function call(method, route, body, contentType = 'application/json') {
  const res = await fetch(url + route, { method, headers: { ...headers, 'Content-Type': contentType }, body });
  if (!res.ok && !(method === 'DELETE' && res.status === 404)) {
    throw new Error(`${method} ${route}: ${res.status} ${await res.text()}`);
  }
  return res.json();
}

async function file(name) {
  if (!uploaded[name]) {
    const saved = await call('POST', `/files/${name}`, fs.readFileSync(path.join(drawables, name)), 'image/png');
    uploaded[name] = { __type: 'File', name: saved.name };
  }
  return uploaded[name];
}

async function main() {
  const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed-data.json'), 'utf8'));
  for (const [className, rows] of Object.entries(data)) {
    await call('DELETE', `/purge/${className}`);
    for (const row of rows) {
      for (const [key, value] of Object.entries(row)) {
        if (value && value.file) row[key] = await file(value.file);
      }
      await call('POST', `/classes/${className}`, JSON.stringify(row));
    }
  }
  console.log(`seeded ${Object.keys(data).length} classes`);
}

main().catch((e) => {
  console.error(e);
  process.exit(1);
});
