package app.callback

interface Marker
