// Bridge between a post page and the app: NewsPostDetailFragment registers window.Android and
// calls updateUpvotes after a like.
function actionCallback(action) {
  window.Android.executeAction(action);
}

function updateUpvotes(upvotes) {
  var buttons = document.getElementsByClassName('likebutton');
  for (var i = 0; i < buttons.length; i++) {
    buttons[i].innerHTML = '点赞 ' + upvotes;
  }
}
