package records;

// A host-API message value; its content is the codec's.
public class Payload {
}
