package app.annotations;

@ri.j_2
public interface InterfaceMarker {}
